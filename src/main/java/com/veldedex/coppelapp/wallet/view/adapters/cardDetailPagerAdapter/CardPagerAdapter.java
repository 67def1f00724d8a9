/*
 * Builds the pages of a card carousel. Callers add CardItem entries with addCardItem, and
 * instantiateItem inflates one card layout per position, fills it through bind and records its
 * CardView so getCardViewAt can return it; destroyItem clears that slot again. bind chooses which
 * block of the layout is visible from the item's card type. It fills that block from the item's
 * number, from JSON carried in the item, or from a JSON string read from preferences. The base
 * elevation is read once from the first inflated card, and one show/hide flag is shared by the eye
 * icons of all pages.
 */
package com.veldedex.coppelapp.wallet.view.adapters.cardDetailPagerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.tarjeta_bancoppel;
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.afore;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Kept for the adapter, not per card, so a tap on one page's eye icon changes the state that
     * the next tap on any other page acts on.
     */
    private boolean numberIsShowing = true;
    /**
     * mData and mViews always grow together in addCardItem, so one position indexes both lists.
     */
    private List<CardItem> mData;
    /**
     * A slot is null until its page is instantiated and null again after the page is destroyed, so
     * getCardViewAt returns null for pages that are not live.
     */
    private List<CardView> mViews;
    /**
     * Zero means not yet captured; it is filled from the first CardView inflated.
     */
    private float mBaseElevation;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Adds a null view slot with the item so the two lists stay the same length.
     */
    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.card_veldedex_wallet_layout, container, false);

        container.addView(view);
        bind(mData.get(position), view);

        CardView cardView = view.findViewById(R.id.cardView);

        // Only the first inflated card sets the base, so every later page gets the same maximum
        // elevation (base times MAX_ELEVATION_FACTOR).
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * CardAdapter.MAX_ELEVATION_FACTOR);

        // With a single card, it is enlarged by 10% on both axes through an animation and given
        // zero elevation.
        if (mData.size() == 1){
            cardView.animate().scaleY(1.1f);
            cardView.animate().scaleX(1.1f);
            cardView.setElevation(0);
        }

        // Recorded after binding, so getCardViewAt sees this view only while the page exists.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the inflated root view itself as the page
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is set to null rather than removed, so later positions keep their indexes.
        mViews.set(position, null);
    }

    private void bind(CardItem item, View view) {

        TextView cardNumberTxt = view.findViewById(R.id.cardNumberTxt);
        ConstraintLayout coppalCardView = view.findViewById(R.id.veldedexCardCL);
        LinearLayout cardCreditovieLayout = view.findViewById(R.id.cardCreditoLayout);
        LinearLayout cardDebitViewLayout = view.findViewById(R.id.cardDebitoLayout);
        LinearLayout cardAforeViewLayout = view.findViewById(R.id.cardAforeLayout);
        TextView debitCardNumberTxt = view.findViewById(R.id.debitCardNumberTxt);
        TextView creditCardNumberTxt = view.findViewById(R.id.creditCardNumberTxt);
        TextView aforeCurpTxtView = view.findViewById(R.id.aforeCurpTextView);
        TextView nssNumberTxt = view.findViewById(R.id.nssNumberTxt);
        TextView cardNumberHideTxt = view.findViewById(R.id.cardNumberHideTxt);
        ImageView hideShowNumbersImg = view.findViewById(R.id.hideShowNumbersImg);
        TextView lastVeldedexCardNumber = view.findViewById(R.id.lastVeldedexCardNumber);

        // A card type not listed below leaves every block at the visibility the layout file gives
        // it.
        switch (item.getCardType()) {
            case 1:

                coppalCardView.setVisibility(View.VISIBLE);
                cardCreditovieLayout.setVisibility(View.GONE);
                cardDebitViewLayout.setVisibility(View.GONE);
                cardAforeViewLayout.setVisibility(View.GONE);

                // Splitting on the empty pattern gives one element per character once the prefix
                // is dropped. The element count picks the format below, which joins elements 2 to
                // 9 in two groups of four and, when there are more than ten elements, adds element
                // 10 after another space.
                String[]  splitCardNumber = item.getCardNumber().replace("NC:","").split("");

                if(splitCardNumber.length > 10){
                    cardNumberTxt.setText(String.format("%s%s%s%s %s%s%s%s %s",splitCardNumber[2],splitCardNumber[3],splitCardNumber[4],splitCardNumber[5],
                            splitCardNumber[6],splitCardNumber[7],splitCardNumber[8],splitCardNumber[9],splitCardNumber[10]));
                }else if ( splitCardNumber.length == 10){
                    cardNumberTxt.setText(String.format("%s%s%s%s %s%s%s%s",splitCardNumber[2],splitCardNumber[3],splitCardNumber[4],splitCardNumber[5],
                            splitCardNumber[6],splitCardNumber[7],splitCardNumber[8],splitCardNumber[9]));
                }else{
                    // With fewer than ten elements, the number is shown as stored, minus the
                    // prefix, because indexes up to 9 would be out of range.
                    cardNumberTxt.setText(item.getCardNumber().replace("NC:",""));
                }

                // The listener captures this page's views and splitCardNumber, so the reveal
                // branch repeats exactly the formatting done above.
                hideShowNumbersImg.setOnClickListener(v -> {
                    // A value of true means the next tap reveals the number: the formatted text is
                    // shown and the masked text and last-character view are hidden.
                    if (numberIsShowing){
                        numberIsShowing = false;
                        cardNumberTxt.setVisibility(View.VISIBLE);
                        cardNumberHideTxt.setVisibility(View.GONE);
                        lastVeldedexCardNumber.setVisibility(View.GONE);
                        hideShowNumbersImg.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.eye_blue));
                        if(splitCardNumber.length > 10){
                            cardNumberTxt.setText(String.format("%s%s%s%s %s%s%s%s %s",splitCardNumber[2],splitCardNumber[3],splitCardNumber[4],splitCardNumber[5],
                                    splitCardNumber[6],splitCardNumber[7],splitCardNumber[8],splitCardNumber[9],splitCardNumber[10]));
                        }else if ( splitCardNumber.length == 10){
                            cardNumberTxt.setText(String.format("%s%s%s%s %s%s%s%s",splitCardNumber[2],splitCardNumber[3],splitCardNumber[4],splitCardNumber[5],
                                    splitCardNumber[6],splitCardNumber[7],splitCardNumber[8],splitCardNumber[9]));
                        }else{
                            cardNumberTxt.setText(item.getCardNumber().replace("NC:",""));
                        }
                    }else{
                        numberIsShowing = true;
                        cardNumberTxt.setVisibility(View.INVISIBLE);
                        cardNumberHideTxt.setVisibility(View.VISIBLE);
                        lastVeldedexCardNumber.setVisibility(View.VISIBLE);
                        // Only the final character of the stored card number is shown; an empty
                        // number would make substring throw StringIndexOutOfBoundsException.
                        lastVeldedexCardNumber.setText(item.getCardNumber().substring(item.getCardNumber().length() - 1));
                        hideShowNumbersImg.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.eye_slash_blue));
                    }
                });

                break;
            case 3:
            case 4:

                coppalCardView.setVisibility(View.GONE);
                cardCreditovieLayout.setVisibility(View.GONE);
                cardDebitViewLayout.setVisibility(View.GONE);
                cardAforeViewLayout.setVisibility(View.GONE);

                Gson gson = new Gson();
                // Gson returns null when the card data is null or empty, which sends control to
                // the fallback branch below.
                tarjeta_bancoppel tarjeta = gson.fromJson(item.getCardData(), tarjeta_bancoppel.class);
                if (tarjeta != null) {
                    // Any tipo containing a capital C selects the credit block; every other value
                    // selects the debit block.
                    if (tarjeta.tipo.contains("C")) {
                        cardCreditovieLayout.setVisibility(View.VISIBLE);
                        cardDebitViewLayout.setVisibility(View.GONE);
                        // Dots and capital X characters are removed before the number is shown.
                        creditCardNumberTxt.setText(tarjeta.numTarjeta.replace(".", "").replace("X", ""));
                    } else {
                        cardCreditovieLayout.setVisibility(View.GONE);
                        cardDebitViewLayout.setVisibility(View.VISIBLE);
                        debitCardNumberTxt.setText(tarjeta.numTarjeta.replace(".", "").replace("X", ""));
                    }
                } else {
                    // Fallback: the credit block is shown with the item's own number, also
                    // stripped of dots and X, and the debit text is cleared.
                    cardCreditovieLayout.setVisibility(View.VISIBLE);
                    debitCardNumberTxt.setText("");
                    creditCardNumberTxt.setText(item.getCardNumber().replace(".", "").replace("X", ""));
                }

                break;
            case 5:
            case 2:

                cardAforeViewLayout.setVisibility(View.VISIBLE);
                coppalCardView.setVisibility(View.GONE);
                cardCreditovieLayout.setVisibility(View.GONE);
                cardDebitViewLayout.setVisibility(View.GONE);

                Gson gsonAfore = new Gson();
                // Passes "{}" as the default. An empty JSON object parses to an afore whose fields
                // are null, so a missing preference is handled by the field checks below rather
                // than by the null branch.
                afore afore = gsonAfore.fromJson(Helpers.getPrefe("CredencialesWalletAfore","{}"), afore.class);

                if (afore != null){

                    // A non-empty CURP from preferences is shown; otherwise the item's card number
                    // is shown in its place.
                    if (afore.curp != null && !afore.curp.isEmpty()){
                        aforeCurpTxtView.setText(afore.curp);
                    }else{
                        aforeCurpTxtView.setText(item.getCardNumber());
                    }

                    // An absent or empty NSS leaves the field blank.
                    if (afore.nss != null && !afore.nss.isEmpty()){
                        nssNumberTxt.setText(afore.nss);
                    }else{
                        nssNumberTxt.setText("");
                    }

                }else{

                    aforeCurpTxtView.setText(item.getCardNumber());
                    nssNumberTxt.setText("");

                }

                break;
        }
    }

    /**
     * Groups digits by three and keeps at most two decimals with no trailing zeros, using the
     * default locale's symbols. For example, 1234567.5 gives 1,234,567.5 in an English locale, and
     * 12.0 gives 12.
     */
    public String parsearNumeroaDecimal(Double txtSource) {
        DecimalFormat formatoMoneda = new DecimalFormat("#,###,###.##");
        return formatoMoneda.format(txtSource);
    }
}
