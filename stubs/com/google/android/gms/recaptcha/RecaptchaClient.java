// Stand-in for the Play services reCAPTCHA client, which no registry serves. Only the members the
// app calls; with no reCAPTCHA server reachable, its tasks fail as they do offline.
package com.google.android.gms.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecaptchaClient {
  private static Exception unreachable() {
    return new ApiException(new Status(7, "reCAPTCHA server is not reachable"));
  }

  public Task<RecaptchaHandle> init(String siteKey) {
    return Tasks.forException(unreachable());
  }

  public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
    return Tasks.forException(unreachable());
  }

  public Task<Boolean> close(RecaptchaHandle handle) {
    return Tasks.forResult(true);
  }
}
