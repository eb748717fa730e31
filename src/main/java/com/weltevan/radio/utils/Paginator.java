/*
 * Pages through stored ItemRadio records five at a time, using a row count read once in the
 * constructor.
 */
package com.weltevan.radio.utils;

import co.uk.rushorm.core.RushSearch;

import com.weltevan.radio.models.ItemRadio;

import java.util.ArrayList;
import java.util.List;

public class Paginator {

  /**
   * Stays 0, along with ITEMS_PER_PAGE, if the count query throws.
   */
  private int TOTAL_NUM_ITEMS = 0;

  private  int ITEMS_PER_PAGE = 0;


  public Paginator(){
    super();
    try {
       RushSearch s = new RushSearch();
      TOTAL_NUM_ITEMS = (int) s.count(ItemRadio.class);
      ITEMS_PER_PAGE = 5;
    }catch (Exception e){
    }


  }

  public int getTotalPages(){
    // Integer division drops a partial page: 12 items give 2. If the constructor failed, dividing
    // by zero throws ArithmeticException.
    return TOTAL_NUM_ITEMS / ITEMS_PER_PAGE;
  }

  public List<ItemRadio> getCurrentSpacecrafts(int currentPage) {
    // Pages are zero-based; page 2 starts at offset 10.
    int startIndex = currentPage * ITEMS_PER_PAGE;

    List<ItemRadio> radioList = new ArrayList<>();

    RushSearch s = null;
    try {
      s = new RushSearch();
      radioList = s.limit(ITEMS_PER_PAGE).offset(startIndex).find(ItemRadio.class);

    } catch (Exception e) {
      e.printStackTrace();
    }

    // An empty list is returned when the query fails.
    return radioList;
  }
}
