/*
 * Declares a single no-argument goBack callback for implementers to supply.
 */
package com.fenvemex.hsbb.beijing.views.news.detail;

public interface IGoBackListener {

  void goBack();
}
