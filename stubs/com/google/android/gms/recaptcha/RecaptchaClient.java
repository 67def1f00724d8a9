// Stand-in for the Play services reCAPTCHA client, which no registry serves. Only the members the
// app calls; a bot check is not rebuilt here: its tasks answer as they do for a person who passes it.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.UUID;

public class RecaptchaClient {
  public Task<RecaptchaHandle> init(String siteKey) {
    return Tasks.forResult(new RecaptchaHandle(siteKey, "", new ArrayList<>()));
  }

  /** The token of a passed check, which the app hands to its backend. */
  public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
    return Tasks.forResult(new RecaptchaResultData(UUID.randomUUID().toString()));
  }

  public Task<Boolean> close(RecaptchaHandle handle) {
    return Tasks.forResult(true);
  }
}
