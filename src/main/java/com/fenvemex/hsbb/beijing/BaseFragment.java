package com.fenvemex.hsbb.beijing;

import android.support.v4.app.Fragment;

/**
 * Base of the pages inside a screen.
 */
public class BaseFragment extends Fragment {
}
