package com.veldedex.coppelapp.home.view.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.RectanglePromptBackground
import no.h

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Step index for onNextButton: 0 and 1 advance the tour and 2 finishes it.
     */
    private var counter = 0
    private lateinit var nextButton: Button
    private lateinit var skipButton: Button
    private lateinit var menuButton: ImageView
    private lateinit var cartButton: ImageView
    private lateinit var searcherContainer: LinearLayout
    private lateinit var menuTarget: h.g
    private lateinit var cartTarget: h.g
    private lateinit var searchTarget: h.g
    private lateinit var orderTarget: h.g
    private lateinit var menuPrompt: h
    private lateinit var cartPrompt: h
    private lateinit var searchPrompt: h
    private lateinit var orderPrompt: h
    private lateinit var myOrdersButton: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        menuButton = findViewById(R.id.menuButton)
        cartButton = findViewById(R.id.cartButton)
        skipButton = findViewById(R.id.skipButton)
        nextButton = findViewById(R.id.nextButton)
        searcherContainer = findViewById(R.id.searcherContainer)
        myOrdersButton = findViewById(R.id.myOrdersButton)
        menuTarget = h.g(this)
        cartTarget = h.g(this)
        searchTarget = h.g(this)
        orderTarget = h.g(this)
        skipButton.setOnClickListener {
            finishActivity()
        }

        nextButton.setOnClickListener {
            onNextButton()
        }
        // Must run after the findViewById calls above, because each target is bound to one of
        // those views.
        setPromptViews()
    }

    private fun finishActivity() {
        // Result code 3333 is returned both when skipping and after the final step.
        setResult(3333)
        finish()
    }

    /**
     * Bold title at 1.6x and bold subtitle at 0.8x, separated by a blank line. For example, "Menu"
     * and "Open" give "Menu\n\nOpen".
     */
    private fun formatString(title: String, subtitle: String): SpannableStringBuilder {
        val finalText = SpannableStringBuilder()
        val stringTitle = SpannableString(title)
        val boldSpan = StyleSpan(Typeface.BOLD)
        stringTitle.setSpan(boldSpan, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringTitle.setSpan(RelativeSizeSpan(1.6f), 0, title.length, 0) // set size
        finalText.append(stringTitle)
        finalText.append(SpannableString("\n\n"))
        val stringSpanned = SpannableString(subtitle)
        stringSpanned.setSpan(boldSpan, 0, subtitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringSpanned.setSpan(RelativeSizeSpan(0.8f), 0, subtitle.length, 0) // set size
        finalText.append(stringSpanned)
        return finalText
    }

    private fun onNextButton() {
        when (counter) {
            0 -> {
                menuButton.visibility = View.INVISIBLE
                searcherContainer.visibility = View.VISIBLE
                menuPrompt.m()
                searchTarget.X()
            }
            1 -> {
                searcherContainer.visibility = View.INVISIBLE
                skipButton.visibility = View.INVISIBLE
                cartButton.visibility = View.VISIBLE
                // From here on, the next press ends the activity through branch 2.
                nextButton.text = getString(R.string.finish)
                searchPrompt.m()
                cartTarget.X()
            }
            2 -> {
                finishActivity()
            }
        }
        // Also increments after step 2, so any later press matches no branch and does nothing.
        counter++
    }

    private fun setPromptViews() {
        menuButton.visibility = View.VISIBLE
        menuTarget.W(menuButton)
        val title = getString(R.string.onboarding_menu_title)
        val subTitle = getString(R.string.onboarding_menu_msg)
        menuTarget.T(formatString(title, subTitle))
        menuTarget.Q(false)
        menuTarget.P(false)
        menuTarget.U(RectanglePromptBackground())
        menuTarget.S(ContextCompat.getColor(this, R.color.transparent))
        // Keeps the prompt passed to this callback so that onNextButton can call m on it later.
        menuTarget.V { prompt, _ ->
            menuPrompt = prompt
        }
        // Only the menu target gets X here. The search and cart targets get X later, in
        // onNextButton steps 0 and 1.
        menuTarget.X()

        cartTarget.W(cartButton)
        val title1 = getString(R.string.onboarding_cart_title)
        val subTitle1 = getString(R.string.onboarding_cart_msg)
        cartTarget.T(formatString(title1, subTitle1))
        // Only the cart target sets R(true).
        cartTarget.R(true)
        cartTarget.U(RectanglePromptBackground())
        cartTarget.P(false)
        cartTarget.Q(false)
        cartTarget.S(ContextCompat.getColor(this, R.color.transparent))
        cartTarget.V { prompt, _ ->
            cartPrompt = prompt
        }

        searchTarget.W(searcherContainer)
        val title2 = getString(R.string.onboarding_search_title)
        val subTitle2 = getString(R.string.onboarding_search_msg)
        searchTarget.T(formatString(title2, subTitle2))
        searchTarget.U(RectanglePromptBackground())
        searchTarget.S(ContextCompat.getColor(this, R.color.transparent))
        searchTarget.Q(false)
        searchTarget.P(false)
        searchTarget.V { prompt, _ ->
            searchPrompt = prompt
        }

        orderTarget.W(myOrdersButton)
        orderTarget.T(getString(R.string.menu_option_orders))
        orderTarget.U(RectanglePromptBackground())
        orderTarget.S(ContextCompat.getColor(this, R.color.transparent))
        orderTarget.Q(false)
        orderTarget.P(false)
        orderTarget.V { prompt, _ ->
            orderPrompt = prompt
        }
    }
}
