/*
 * Declares the call through which the component injects a DialogSMSBancoppel.
 */
package com.veldedex.coppelapp.helpers;

public interface DialogSMSBancoppel_GeneratedInjector {
  void injectDialogSMSBancoppel(DialogSMSBancoppel dialogSMSBancoppel);
}
