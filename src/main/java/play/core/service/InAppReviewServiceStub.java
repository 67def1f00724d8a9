/*
 * Converts an IBinder into an InAppReviewService: null stays null, a binder registered locally
 * under the service descriptor is returned as is, and any other binder is wrapped in
 * InAppReviewServiceProxy.
 */
package play.core.service;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppReviewServiceStub extends BinderStubBase implements InAppReviewService {

  public static InAppReviewService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }

    IInterface iInterface = binder.queryLocalInterface(
        "com.google.android.play.core.inappreview.protocol.IInAppReviewService");

    return iInterface instanceof InAppReviewService
        ? (InAppReviewService) iInterface
        : new InAppReviewServiceProxy(binder);
  }

  protected InAppReviewServiceStub() {
    // Registers itself under the descriptor that asInterface queries, so in-process lookups find
    // this object.
    super("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    
  }
}
