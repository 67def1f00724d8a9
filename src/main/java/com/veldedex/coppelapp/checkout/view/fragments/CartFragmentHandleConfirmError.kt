/*
 * Returns a callback that dismisses the given modal when invoked; building it dismisses nothing.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment

private fun handleConfirmError(errorModal: CustomModalBaseFragment): () -> Unit = { errorModal.dismiss() }
