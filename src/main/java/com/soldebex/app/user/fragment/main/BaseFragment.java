/*
 * An empty subclass of Fragment that adds no fields or behavior.
 */
package com.soldebex.app.user.fragment.main;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
