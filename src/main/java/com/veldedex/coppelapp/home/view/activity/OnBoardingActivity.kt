/*
 * Runs a three-step guided tour over the home screen's controls using MaterialTapTargetPrompt
 * highlights. onCreate binds the views and creates four prompt builders, then setPromptViews
 * configures them and shows only the menu prompt. Each Next tap reads and advances counter: step 0
 * swaps the menu prompt for the search prompt, step 1 swaps search for cart and relabels the
 * button, and step 2 ends the tour. Live prompt instances reach onNextButton only through lateinit
 * fields filled by the builders' state-change listeners. Both Skip and the last step close the
 * screen with result code 3333.
 */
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
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Index of the tour step that the next tap of Next will run; 0 while the menu prompt is
     * showing.
     */
    private var counter = 0
    private lateinit var nextButton: Button
    private lateinit var skipButton: Button
    private lateinit var menuButton: ImageView
    private lateinit var cartButton: ImageView
    private lateinit var searcherContainer: LinearLayout
    /**
     * Created in onCreate and configured in setPromptViews; calling show() on a builder creates
     * and displays its prompt.
     */
    private lateinit var menuTarget: MaterialTapTargetPrompt.Builder
    private lateinit var cartTarget: MaterialTapTargetPrompt.Builder
    private lateinit var searchTarget: MaterialTapTargetPrompt.Builder
    private lateinit var orderTarget: MaterialTapTargetPrompt.Builder
    /**
     * Filled only by the state-change listeners set in setPromptViews; onNextButton calls finish
     * on these, so each prompt must have been shown before its step runs, or reading it throws.
     */
    private lateinit var menuPrompt: MaterialTapTargetPrompt
    private lateinit var cartPrompt: MaterialTapTargetPrompt
    private lateinit var searchPrompt: MaterialTapTargetPrompt
    private lateinit var orderPrompt: MaterialTapTargetPrompt
    private lateinit var myOrdersButton: ImageView

    /**
     * Views and builders must be assigned before setPromptViews runs, because it dereferences all
     * of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        menuButton = findViewById(R.id.menuButton)
        cartButton = findViewById(R.id.cartButton)
        skipButton = findViewById(R.id.skipButton)
        nextButton = findViewById(R.id.nextButton)
        searcherContainer = findViewById(R.id.searcherContainer)
        myOrdersButton = findViewById(R.id.myOrdersButton)
        menuTarget = MaterialTapTargetPrompt.Builder(this)
        cartTarget = MaterialTapTargetPrompt.Builder(this)
        searchTarget = MaterialTapTargetPrompt.Builder(this)
        orderTarget = MaterialTapTargetPrompt.Builder(this)
        // Skip ends the tour from any step with the same result as completing it.
        skipButton.setOnClickListener {
            finishActivity()
        }

        nextButton.setOnClickListener {
            onNextButton()
        }
        setPromptViews()
    }

    /**
     * Shared by Skip and the final Next step; setResult before finish lets an activity that
     * started this one for a result receive 3333.
     */
    private fun finishActivity() {
        setResult(3333)
        finish()
    }

    /**
     * Produces the title, a blank line, then the subtitle, both bold, with the title at 1.6 times
     * and the subtitle at 0.8 times normal size. For title "Menu" the title spans cover 0 to 4,
     * the separator sits at 4 to 6 unstyled, and the subtitle starts at 6.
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
        stringSpanned.setSpan(StyleSpan(Typeface.BOLD), 0, subtitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringSpanned.setSpan(RelativeSizeSpan(0.8f), 0, subtitle.length, 0) // set size
        finalText.append(stringSpanned)
        return finalText
    }

    /**
     * Each tap runs the branch for the current step and then increments counter: taps one, two and
     * three run steps 0, 1 and 2, leaving counter at 3. Any value above 2 matches no branch, so
     * such a tap only increments counter.
     */
    private fun onNextButton() {
        when (counter) {
            0 -> {
                // The menu icon is hidden and the search container revealed so the search prompt
                // has a visible target.
                menuButton.visibility = View.INVISIBLE
                searcherContainer.visibility = View.VISIBLE
                menuPrompt.finish()
                searchTarget.show()
            }
            1 -> {
                searcherContainer.visibility = View.INVISIBLE
                // Skip is hidden on the last step, leaving Finish as the only button that ends the
                // tour.
                skipButton.visibility = View.INVISIBLE
                cartButton.visibility = View.VISIBLE
                nextButton.text = getString(R.string.finish)
                searchPrompt.finish()
                cartTarget.show()
            }
            2 -> {
                finishActivity()
            }
        }
        counter++
    }

    /**
     * Applies the same transparent rectangle style to every prompt, and each listener stores its
     * live prompt for onNextButton.
     */
    private fun setPromptViews() {
        // The menu button is made visible before the first prompt is anchored to it and shown.
        menuButton.visibility = View.VISIBLE
        menuTarget.setTarget(menuButton)
        val title = getString(R.string.onboarding_menu_title)
        val subTitle = getString(R.string.onboarding_menu_msg)
        menuTarget.setPrimaryText(formatString(title, subTitle))
        // With auto finish and auto dismiss off, tapping the target or the area outside it does
        // not close the prompt; only onNextButton's finish calls do.
        menuTarget.setAutoFinish(false)
        menuTarget.setAutoDismiss(false)
        menuTarget.setPromptBackground(RectanglePromptBackground())
        menuTarget.setBackgroundColour(ContextCompat.getColor(this, R.color.transparent))
        // Keeps the prompt passed to this callback so that onNextButton can call finish on it later.
        menuTarget.setPromptStateChangeListener { prompt, _ ->
            menuPrompt = prompt
        }
        // Only the menu target is shown here. The search and cart targets are shown later, in
        // onNextButton steps 0 and 1.
        menuTarget.show()

        // Configured now but shown only when onNextButton runs step 1.
        cartTarget.setTarget(cartButton)
        val title1 = getString(R.string.onboarding_cart_title)
        val subTitle1 = getString(R.string.onboarding_cart_msg)
        cartTarget.setPrimaryText(formatString(title1, subTitle1))
        // Only the cart target captures touches outside the prompt.
        cartTarget.setCaptureTouchEventOutsidePrompt(true)
        cartTarget.setPromptBackground(RectanglePromptBackground())
        cartTarget.setAutoDismiss(false)
        cartTarget.setAutoFinish(false)
        cartTarget.setBackgroundColour(ContextCompat.getColor(this, R.color.transparent))
        cartTarget.setPromptStateChangeListener { prompt, _ ->
            cartPrompt = prompt
        }

        // Configured now but shown only when onNextButton runs step 0, after the container has
        // been made visible.
        searchTarget.setTarget(searcherContainer)
        val title2 = getString(R.string.onboarding_search_title)
        val subTitle2 = getString(R.string.onboarding_search_msg)
        searchTarget.setPrimaryText(formatString(title2, subTitle2))
        searchTarget.setPromptBackground(RectanglePromptBackground())
        searchTarget.setBackgroundColour(ContextCompat.getColor(this, R.color.transparent))
        searchTarget.setAutoFinish(false)
        searchTarget.setAutoDismiss(false)
        searchTarget.setPromptStateChangeListener { prompt, _ ->
            searchPrompt = prompt
        }

        // Unlike the other three prompts, this one takes a plain string and not the title and
        // subtitle built by formatString.
        orderTarget.setTarget(myOrdersButton)
        orderTarget.setPrimaryText(getString(R.string.menu_option_orders))
        orderTarget.setPromptBackground(RectanglePromptBackground())
        orderTarget.setBackgroundColour(ContextCompat.getColor(this, R.color.transparent))
        orderTarget.setAutoFinish(false)
        orderTarget.setAutoDismiss(false)
        orderTarget.setPromptStateChangeListener { prompt, _ ->
            orderPrompt = prompt
        }
    }
}
