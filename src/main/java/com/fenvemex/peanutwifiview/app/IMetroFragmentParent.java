package com.fenvemex.peanutwifiview.app;

import com.fenvemex.peanutwifiview.HSViewer;

/**
 * The fragment holding the metro and trip tabs.
 */
public interface IMetroFragmentParent extends HSViewer {
}
