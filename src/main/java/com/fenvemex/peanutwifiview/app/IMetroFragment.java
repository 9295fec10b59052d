package com.fenvemex.peanutwifiview.app;

import com.fenvemex.peanutwifiview.HSViewer;

/**
 * The metro tab with the line map page.
 */
public interface IMetroFragment extends HSViewer {
}
