/*
 * Shows a list of subcategories in a full-screen dialog with a titled toolbar and a close icon.
 * newInstance puts the list and title into the fragment's arguments, and onCreate reads them back
 * and keeps the host activity, which must be a SubCategoriaActivity. onStart stretches the dialog
 * window and sets its animation. onViewCreated makes the dialog's toolbar the activity's action
 * bar and binds the list to a vertical RecyclerView through SubCategoryAdapter.
 */
package com.veldedex.coppelapp.category.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.SubCategoria.adapters.SubCategoryAdapter
import com.veldedex.coppelapp.category.model.SubCategory

/**
 * The system calls this empty constructor when it recreates the dialog; other callers should use
 * newInstance.
 */
class SubCategoryFragment(): DialogFragment() {

    companion object {
        fun newInstance(subCategories: ArrayList<SubCategory>, toolbarTitle: String): SubCategoryFragment {
            return SubCategoryFragment(subCategories, toolbarTitle)
        }
    }

    private lateinit var subCategoryActivity: SubCategoriaActivity
    private lateinit var toolbar: Toolbar
    private lateinit var subCategoryRecycler: RecyclerView
    private var subCategories: ArrayList<SubCategory> = ArrayList()
    private var toolbarTitle: String = ""


    /**
     * The list and title go into the arguments, so a dialog that the system recreates with the
     * empty constructor gets them back in onCreate.
     */
    private constructor(subCategories: ArrayList<SubCategory>, toolbarTitle: String) : this() {
        arguments = bundleOf("subCategories" to subCategories, "toolbarTitle" to toolbarTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This unchecked cast holds because the list was stored as a Serializable ArrayList.
            // Without arguments, the list stays empty and the title blank.
            subCategories = it.getSerializable("subCategories") as ArrayList<SubCategory>
            toolbarTitle = it.getString("toolbarTitle", "")
        }
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Any other host activity throws ClassCastException here. A null activity leaves the
        // lateinit unset, so onViewCreated then fails.
        activity?.let { subCategoryActivity = it as SubCategoriaActivity }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_subcategory_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized again here because it exists by onStart, which lets the dialog fill
        // the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.materialTheme_NoActionBar_slide)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subCategoryRecycler = view.findViewById(R.id.subCategoryRecycler)
        toolbar = view.findViewById(R.id.toolbar)

        // The dialog's toolbar replaces the host's action bar, so the title is set through the
        // activity.
        subCategoryActivity.setSupportActionBar(toolbar)
        subCategoryActivity.title = toolbarTitle
        val upArrow: Drawable? = ContextCompat.getDrawable(subCategoryActivity, R.drawable.ic_close)
        // SRC_IN turns every opaque pixel of the close icon black.
        upArrow?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(subCategoryActivity, R.color.colorBlack), PorterDuff.Mode.SRC_IN))
        toolbar.navigationIcon = upArrow
        // The close icon dismisses only this dialog and leaves the activity open.
        toolbar.setNavigationOnClickListener { dismiss() }

        subCategoryRecycler.layoutManager = LinearLayoutManager(subCategoryRecycler.context)
        subCategoryRecycler.adapter = SubCategoryAdapter(subCategoryActivity, subCategories)
    }
}
