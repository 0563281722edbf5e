package com.raldator.peacevoicechange.fragment;

import androidx.fragment.app.Fragment;

/** MainActivity declares a field of this type and never shows it. */
public class NewsFragment extends Fragment {
}
