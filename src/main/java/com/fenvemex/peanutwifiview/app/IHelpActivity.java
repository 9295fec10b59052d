package com.fenvemex.peanutwifiview.app;

import com.fenvemex.peanutwifiview.HSViewer;

/**
 * A screen that shows a web page.
 */
public interface IHelpActivity extends HSViewer {
}
