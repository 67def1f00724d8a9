// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.iam;

import androidx.fragment.app.FragmentManager;

public interface InAppFragmentInterface {
  void showInAppFragment(FragmentManager fm);

  void dismissInAppFragment();

  void setInAppActionListener(BaseRootView.InAppActionListener listener);
}
