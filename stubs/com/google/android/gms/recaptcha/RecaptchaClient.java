// Stand-in for the Play services reCAPTCHA client (com.google.android.gms.recaptcha), which no registry
// serves. Only the members the app calls. It reaches no server: init gives a handle for the site key,
// execute answers with a token made on the device, close releases the handle.
package com.google.android.gms.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.UUID;

/** The client Recaptcha.getClient gives. */
public class RecaptchaClient {
  private final String packageName;

  RecaptchaClient(String packageName) { this.packageName = packageName; }

  /** A handle for a site key; an empty key is refused. */
  public Task<RecaptchaHandle> init(String siteKey) {
    if (siteKey == null || siteKey.isEmpty()) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No site key")));
    }
    return Tasks.forResult(new RecaptchaHandle(siteKey, packageName, new ArrayList<>()));
  }

  /** A token for the action, for a handle that init gave (one with a site key). */
  public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
    if (handle == null || handle.getSiteKey() == null || handle.getSiteKey().isEmpty()) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Not initialized")));
    }
    String token = action.getAction().getName() + "." + UUID.randomUUID();
    return Tasks.forResult(new RecaptchaResultData(token));
  }

  /** True when the handle was one init gave. */
  public Task<Boolean> close(RecaptchaHandle handle) {
    return Tasks.forResult(handle != null && handle.getSiteKey() != null && !handle.getSiteKey().isEmpty());
  }
}
