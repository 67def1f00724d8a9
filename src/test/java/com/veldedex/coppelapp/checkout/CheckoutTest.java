/*
 * Drives the app's cart and checkout screens under Robolectric against a backend that TestHost
 * starts once, then checks what the backend holds through TestHost.backend calls. Helpers sign a
 * client in, add products through CartViewModel, open a checkout activity and find the fragment on
 * view by class. Clicks and cart changes are followed by TestHost.settle() so that backend answers
 * and main-looper work finish before anything is read. All tests share one backend, so most checks
 * compare against counts read just before the action rather than fixed totals. Both the
 * checkout.view cart and the features.checkout cart are exercised.
 */
package com.veldedex.coppelapp.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.address.presentation.AddressActivity;
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity;
import com.veldedex.coppelapp.checkout.view.fragments.CartFragment;
import com.veldedex.coppelapp.checkout.view.fragments.DeliveryDataFragment;
import com.veldedex.coppelapp.checkout.view.fragments.ThankYouPageFragment;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.product.model.ProductCart;
import com.veldedex.coppelapp.product.model.ProductOrderItem;
import com.veldedex.coppelapp.session.presentation.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

/** The cart and checkout jobs, from the cart to the order placed on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Runs once before any test of the class, so every test talks to the same backend and its
     * clients' carts, saved lists and orders.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** Signs a client in through the app's login screen. */
    static void signIn(String email, String password) throws Exception {
        // setup() takes the login screen through create, start and resume; the settle lets its
        // start-up work finish before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        TestHost.settle();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        // The settle waits for the login request to answer. Sign-in counts as done only if the
        // login screen then started another activity, since getNextStartedActivity returns null
        // otherwise and the assertion fails.
        login.findViewById(R.id.loginButton).performClick();
        TestHost.settle();
        assertNotNull("signed in", shadowOf(login).getNextStartedActivity());
    }

    /** What a product screen does on "add to cart" (the cart view model they share). */
    static void addFromProduct(String skuId, String partNumber) throws Exception {
        // One line of quantity "1"; the empty strings fill the ProductOrderItem fields these tests
        // leave unset.
        List<ProductOrderItem> items = new ArrayList<>();
        items.add(new ProductOrderItem(skuId, "1", "", "", partNumber, ""));
        // Store id and city number are read from the app's preferences with empty defaults; the
        // settle waits for the add-to-cart request so the next step sees the line on the backend.
        new CartViewModel().callAddToCart(new ProductCart(Helpers.getPrefe("storeid_default", ""), items,
                Helpers.getPrefe("num_ciudad", ""), "", ""));
        TestHost.settle();
    }

    /**
     * Builds and resumes the checkout.view checkout; the settle lets its cart request answer
     * before callers read lists or totals.
     */
    static CheckoutActivity openCheckout() throws Exception {
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        TestHost.settle();
        return activity;
    }

    /**
     * Depth-first search over the given fragments and, for each added one, its child fragments,
     * returning the first resumed instance of type. An instance that is not resumed, such as one
     * kept on the back stack, is skipped while its children are still searched. Returns null when
     * nothing matches.
     */
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            // getChildFragmentManager throws on a fragment not attached to a host, hence the
            // isAdded guard.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /**
     * The fragment in R.id.container is the checkout step on view; with several there,
     * findFragmentById returns the one added last.
     */
    static Fragment current(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Every click through this helper is followed by a settle, so requests the click starts have
     * answered on return.
     */
    static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        TestHost.settle();
    }

    /**
     * Only reaches views of the container's current fragment, so the id must belong to the step on
     * view.
     */
    static void click(FragmentActivity a, int id) throws Exception {
        click(current(a).getView(), id);
    }

    /** A list's row, laid out as on a screen. */
    static View row(RecyclerView list, int position) {
        // Measures the list 1080 px wide with up to 20000 px of height and lays it out, so rows
        // are bound down to that height. findViewHolderForAdapterPosition knows only laid-out
        // holders; for a row beyond the laid-out height it returns null and itemView throws. Each
        // call lays out again, which picks up adapter changes since the previous call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Keeps only the digits of the shown text, so "$12,499" becomes "12499" and can be compared
     * with a total the backend gives without separators.
     */
    static String digits(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().replaceAll("[^0-9]", "");
    }

    /**
     * The quantity is read as a string and parsed, so a JSON number or string both work; a value
     * with a decimal point throws NumberFormatException.
     */
    static int quantity(JsonObject cart) {
        return Integer.parseInt(cart.get("totalProductQuantity").getAsString());
    }

    /** The quantity of a product in the session's cart on the backend stand-in. */
    static int quantityOf(String partNumber) throws Exception {
        // Reads the session's current cart with an empty JSON body and returns the quantity of the
        // first line with that part number; a removed or saved-for-later product gives 0.
        for (JsonElement e : TestHost.backend("getCart", "{}").getAsJsonArray("orderItem"))
            if (partNumber.equals(e.getAsJsonObject().get("partNumber").getAsString())) return e.getAsJsonObject().get("quantity").getAsInt();
        return 0;
    }

    /** The buyer's contact data on the delivery screen, as the user types it. */
    static void typeContact(FragmentActivity a, String name, String lastName, String email, String phone) {
        // Only sets the texts; validation happens when the step's continue button is clicked,
        // which is why tests with invalid values click it afterwards.
        View v = current(a).getView();
        ((EditText) v.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) v.findViewById(R.id.lastNameEditText)).setText(lastName);
        ((EditText) v.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) v.findViewById(R.id.phoneEditText)).setText(phone);
    }

    @Test
    public void cart() throws Exception {
        // The client's backend cart may already hold lines from earlier tests, which is why the
        // count below is checked as at least 3.
        signIn("luis.perez@mail.example", "Clave456");
        addFromProduct("10011", "PT-REF-01-1");
        addFromProduct("10051", "PT-TEN-01-1");
        addFromProduct("10031", "PT-TV-01-1");
        CartFragment cart = find(openCheckout().getSupportFragmentManager().getFragments(), CartFragment.class);
        View view = cart.getView();
        RecyclerView list = view.findViewById(R.id.recyclerCart);
        // Snapshot of the backend cart before any change; the quantity and line checks below are
        // relative to it.
        JsonObject server = TestHost.backend("getCart", "{}");
        int lines = server.getAsJsonArray("orderItem").size();
        assertTrue(lines >= 3);
        assertEquals(lines, list.getAdapter().getItemCount());
        // The shown total, stripped to digits, must equal the backend's total string as given.
        assertEquals(server.getAsJsonObject("saleResume").get("total").getAsString(), digits(view, R.id.textTotal));
        RecyclerView impulse = view.findViewById(R.id.recyclerImpulseCarousel);
        assertTrue(impulse.getAdapter().getItemCount() > 0);

        // The plus button of the first row raises the cart's total quantity by exactly one on the
        // backend.
        click(row(list, 0), R.id.ivAddItem);
        assertEquals(quantity(server) + 1, quantity(TestHost.backend("getCart", "{}")));

        // Deleting the second row removes one line both from the adapter and from the backend's
        // orderItem list.
        click(row(list, 1), R.id.tvDeleteItem);
        assertEquals(lines - 1, list.getAdapter().getItemCount());
        assertEquals(lines - 1, TestHost.backend("getCart", "{}").getAsJsonArray("orderItem").size());

        // The card's menu button shows a popup; getLatestPopupMenu returns that popup and
        // performIdentifierAction fires saveForLater as a tap would. The settle waits for the
        // request.
        row(list, 0).findViewById(R.id.cartPopupMenu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.saveForLater, 0);
        TestHost.settle();
        assertEquals(lines - 2, list.getAdapter().getItemCount());
        assertEquals(lines - 2, TestHost.backend("getCart", "{}").getAsJsonArray("orderItem").size());
        // Exactly one saved product, which holds only if this client's saved list was empty before
        // the test.
        assertEquals(1, TestHost.backend("findForlater", "{}").getAsJsonArray("products").size());
    }

    /** The cart's limits: at most 5 of a marketplace product (its add button off, the warning shown); one less on the
     *  backend, and the summary's total follows the change. */
    @Test
    public void cartQuantityLimitAndTotal() throws Exception {
        // TestHost.signIn skips the login screen that the local signIn goes through.
        TestHost.signIn("raul.torres@mail.example", "Abono852");
        List<ProductOrderItem> items = new ArrayList<>();
        // Quantity "5" in a single add, the marketplace limit this test checks.
        items.add(new ProductOrderItem("10041", "5", "", "", "PT-CEL-01-1", ""));
        new CartViewModel().callAddToCart(new ProductCart(Helpers.getPrefe("storeid_default", ""), items,
                Helpers.getPrefe("num_ciudad", ""), "", ""));
        TestHost.settle();
        View view = find(openCheckout().getSupportFragmentManager().getFragments(), CartFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.recyclerCart);
        int phone = 0;
        while (!((TextView) row(list, phone).findViewById(R.id.tvItemDescription)).getText().toString().equals("Celular Nova X 128 GB")) phone++;
        // At 5 the add button is disabled and the marketplace warning visible.
        assertFalse(row(list, phone).findViewById(R.id.ivAddItem).isEnabled());
        assertEquals(View.VISIBLE, row(list, phone).findViewById(R.id.marketplaceItemWarning).getVisibility());

        // After the minus button: 4 on the backend, the shown total equal to the backend's new
        // total, and the add button enabled again.
        click(row(list, phone), R.id.ivLessItem);
        assertEquals(4, quantityOf("PT-CEL-01-1"));
        assertEquals(TestHost.backend("getCart", "{}").getAsJsonObject("saleResume").get("total").getAsString(), digits(view, R.id.textTotal));
        assertTrue(row(list, phone).findViewById(R.id.ivAddItem).isEnabled());
    }

    /** The new cart (features.checkout.CheckoutActivity: CartMainFragment, its cart page and the CartProductsFragment
     *  lists): the client's cart from the stand-in, then a quantity raised on a card. */
    @Test
    public void newCartListsTheCart() throws Exception {
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        addFromProduct("10071", "PT-SAL-01-1");
        // Fully qualified because its simple name clashes with the imported checkout.view
        // CheckoutActivity.
        FragmentActivity activity = Robolectric.buildActivity(com.veldedex.coppelapp.features.checkout.CheckoutActivity.class).setup().get();
        TestHost.settle();
        // Same clash for CartFragment; this one is the features.checkout cart page.
        Fragment cart = find(activity.getSupportFragmentManager().getFragments(),
                com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartFragment.class);
        List<String> shown = new ArrayList<>(), names = new ArrayList<>();
        View sala = null;
        // Each child fragment is a product list with its own recycler_cart, and the names are
        // gathered across all of them.
        for (Fragment products : cart.getChildFragmentManager().getFragments()) {
            RecyclerView list = products.getView().findViewById(R.id.recycler_cart);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View card = row(list, i);
                shown.add(((TextView) card.findViewById(R.id.nameText)).getText().toString());
                // The sofa's card is kept so its add button can be clicked after the comparison.
                if (shown.get(shown.size() - 1).equals("Sala Modular 3 Piezas")) sala = card;
            }
        }
        // The backend gives each line's product name under CatalogEntryView.name.
        for (JsonElement e : TestHost.backend("getCart", "{}").getAsJsonArray("orderItem"))
            names.add(e.getAsJsonObject().getAsJsonObject("CatalogEntryView").get("name").getAsString());
        // Both lists are sorted because the shown order across several lists need not match the
        // backend's line order; duplicates are kept, so counts must match too.
        Collections.sort(shown);
        Collections.sort(names);
        assertEquals(names, shown);

        // Quantity read just before the click, so the check holds whatever earlier tests left in
        // the cart.
        int before = quantityOf("PT-SAL-01-1");
        click(sala, R.id.addItemButton);
        assertEquals(before + 1, quantityOf("PT-SAL-01-1"));
    }

    /** The new cart's card menu: one item removed, another moved to save-for-later (a client whose saved list no
     *  other test changes); then the saved tab. */
    @Test
    public void newCartRemovesAndSavesForLater() throws Exception {
        TestHost.signIn("raul.torres@mail.example", "Abono852");
        addFromProduct("10021", "PT-LAV-01-1");
        addFromProduct("10011", "PT-REF-01-1");
        addFromProduct("10101", "PT-LAP-01-1");
        // Line and saved counts read before any action; every later check is relative to them.
        int lines = TestHost.backend("getCart", "{}").getAsJsonArray("orderItem").size();
        int saved = TestHost.backend("findForlater", "{}").getAsJsonArray("products").size();
        FragmentActivity activity = Robolectric.buildActivity(com.veldedex.coppelapp.features.checkout.CheckoutActivity.class).setup().get();
        TestHost.settle();
        Fragment cart = find(activity.getSupportFragmentManager().getFragments(),
                com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartFragment.class);

        newCartMenu(cart, "Lavadora 19 kg Carga Superior", R.id.delete);
        assertEquals(0, quantityOf("PT-LAV-01-1"));
        assertEquals(lines - 1, TestHost.backend("getCart", "{}").getAsJsonArray("orderItem").size());
        // newCartCards reads the lists again, so a removed card must be gone from the visible
        // lists.
        assertFalse(newCartCards(cart).containsKey("Lavadora 19 kg Carga Superior"));

        newCartMenu(cart, "Refrigerador 11 pies Frost", R.id.saveForLater);
        assertEquals(0, quantityOf("PT-REF-01-1"));
        assertEquals(lines - 2, TestHost.backend("getCart", "{}").getAsJsonArray("orderItem").size());
        JsonArray later = TestHost.backend("findForlater", "{}").getAsJsonArray("products");
        assertEquals(saved + 1, later.size());
        // The saved product is recognised by its sku id as a quoted JSON string anywhere in the
        // saved list.
        assertTrue(later.toString().contains("\"10011\""));
        assertEquals(lines - 2, newCartCards(cart).size());
        ((TabLayout) activity.findViewById(R.id.cartTabLayout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.cartViewPager)).getCurrentItem());
    }

    /** The new cart recreated (a tablet turned): its lists come back with the client's cart. */
    @Test
    public void newCartRecreated() throws Exception {
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        addFromProduct("10071", "PT-SAL-01-1");
        // The controller is kept so the activity can be recreated through it.
        ActivityController<com.veldedex.coppelapp.features.checkout.CheckoutActivity> checkout =
                Robolectric.buildActivity(com.veldedex.coppelapp.features.checkout.CheckoutActivity.class).setup();
        TestHost.settle();
        // recreate() destroys the activity and builds a new instance from its saved state; the
        // settle lets the restored fragments' requests answer.
        checkout.recreate();
        TestHost.settle();
        // checkout.get() now returns the new instance, so the search runs over the restored
        // fragments.
        Fragment cart = find(checkout.get().getSupportFragmentManager().getFragments(),
                com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartFragment.class);
        assertTrue(newCartCards(cart).containsKey("Sala Modular 3 Piezas"));
    }

    /** The new cart's cards by product name, from its lists. */
    static Map<String, View> newCartCards(Fragment cart) throws Exception {
        // Keyed by product name, so two cards with the same name keep only the last one.
        Map<String, View> cards = new HashMap<>();
        // a list that the cart's last answer has just added gets its view on the main looper's next turns
        if (cart.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() == null)) TestHost.settle();
        for (Fragment products : cart.getChildFragmentManager().getFragments()) {
            // A list whose parent view is not visible is skipped, so cards of hidden sections are
            // not counted as shown.
            if (((View) products.getView().getParent()).getVisibility() != View.VISIBLE) continue;
            RecyclerView list = products.getView().findViewById(R.id.recycler_cart);
            // row() is called twice per card; both return the same laid-out item view.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++)
                cards.put(((TextView) row(list, i).findViewById(R.id.nameText)).getText().toString(), row(list, i));
        }
        return cards;
    }

    /** Picks an option of a new cart card's menu. */
    static void newCartMenu(Fragment cart, String name, int option) throws Exception {
        // The named card must be on view, since get returns null otherwise.
        newCartCards(cart).get(name).findViewById(R.id.cartMenuButton).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(option, 0);
        TestHost.settle();
    }

    @Test
    public void checkoutAsSignedInClient() throws Exception {
        signIn("ana.lopez@mail.example", "Secreta123");
        addFromProduct("10031", "PT-TV-01-1");
        CheckoutActivity activity = openCheckout();
        // The pay button lives in the CartFragment's own view, found by search rather than through
        // the container.
        click(find(activity.getSupportFragmentManager().getFragments(), CartFragment.class).getView(), R.id.buttonPay);

        // delivery data: home delivery to the client's address; the contact as the user types it
        assertTrue(current(activity) instanceof DeliveryDataFragment);
        typeContact(activity, "Ana", "Lopez", "ana.lopez@mail.test", "6671234567");
        click(activity, R.id.btnContinue);

        // payment method: cash, the first place to pay
        click(activity, R.id.goToCashPaymentBtn);
        // The first place to pay in the cash list is picked by clicking its row's container.
        click(row(current(activity).getView().findViewById(R.id.cashPaymentsRecyclerView), 0), R.id.establishmentContainer);
        click(activity, R.id.cashPaymentContinueBtn);

        // order overview, then the thank-you page
        click(activity, R.id.btn_confirmar);
        assertTrue(current(activity) instanceof ThankYouPageFragment);

        // The order id is read from the app's preferences after the order; with the empty default
        // the lookup below would not find an order.
        String orderId = Helpers.getPrefe("orderId", "");
        // The request body is built by concatenation as {"orderId":"..."}.
        JsonObject order = TestHost.backend("findOrderById", "{\"orderId\":\"" + orderId + "\"}");
        assertEquals(orderId, order.get("orderId").getAsString());
        assertTrue(order.getAsJsonArray("orderItem").toString().contains("\"PT-TV-01-1\""));
        // For example a grandTotal of "8999.00" becomes "8999", and a shown "$8,999" becomes
        // "8999" through digits.
        assertEquals(order.get("grandTotal").getAsString().replace(".00", ""),
                digits(current(activity).getView(), R.id.totalPaymentQuantityTextView));
        // Placing the order leaves the client's backend cart empty.
        assertEquals(0, TestHost.backend("getCart", "{}").getAsJsonArray("orderItem").size());
    }

    /** The order overview of a marketplace item and a regular one: a row that showed the marketplace item, bound
     *  again to the regular one (as a scrolled list reuses it), no longer says the marketplace delivers it. */
    @Test
    public void overviewRowReusedForRegularItem() throws Exception {
        signIn("ana.lopez@mail.example", "Secreta123");
        addFromProduct("10041", "PT-CEL-01-1");
        addFromProduct("10031", "PT-TV-01-1");
        CheckoutActivity activity = openCheckout();
        click(find(activity.getSupportFragmentManager().getFragments(), CartFragment.class).getView(), R.id.buttonPay);
        typeContact(activity, "Ana", "Lopez", "ana.lopez@mail.test", "6671234567");
        click(activity, R.id.btnContinue);
        click(activity, R.id.goToCashPaymentBtn);
        click(row(current(activity).getView().findViewById(R.id.cashPaymentsRecyclerView), 0), R.id.establishmentContainer);
        click(activity, R.id.cashPaymentContinueBtn);

        // The order overview's list of items to be sent to the address.
        RecyclerView list = current(activity).getView().findViewById(R.id.sendToAddressRecycler);
        String marketplace = activity.getString(R.string.credit_item_delivery_marketplace);
        // Both start at -1; if either name is missing, row() is asked for position -1 and fails.
        int phone = -1, tv = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String name = ((TextView) row(list, i).findViewById(R.id.cDescripcion)).getText().toString();
            if (name.equals("Celular Nova X 128 GB")) phone = i;
            if (name.equals("Pantalla LED 50 pulgadas 4K")) tv = i;
        }
        View reused = row(list, phone);
        assertEquals(marketplace, ((TextView) reused.findViewById(R.id.deliveredName)).getText().toString());
        // Binds the phone's holder again to the television's position, as a scrolled list reuses a
        // holder; the row must then show the television and an empty delivered-by text.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(reused), tv);
        assertEquals("Pantalla LED 50 pulgadas 4K", ((TextView) reused.findViewById(R.id.cDescripcion)).getText().toString());
        assertEquals("", ((TextView) reused.findViewById(R.id.deliveredName)).getText().toString());

        // The overview still confirms after the manual rebind.
        click(activity, R.id.btn_confirmar);
        assertTrue(current(activity) instanceof ThankYouPageFragment);
    }

    /** A client signs out (the app opens a guest session) and buys as a guest, with a new delivery address,
     *  paying by customer number. */
    @Test
    public void checkoutAsGuest() throws Exception {
        signOutToGuest();
        // The guest session is recognised by the bInvitado preference.
        assertTrue(Helpers.getPrefeBool("bInvitado", false));

        addFromProduct("10061", "PT-PLA-01-1");
        CheckoutActivity activity = openCheckout();
        // For a guest, the pay button leads to the guest screen instead of delivery data.
        click(activity, R.id.buttonPay);
        // the guest screen's sign-in form: an e-mail is required and takes its form, a password 4 characters
        View guest = current(activity).getView();
        click(guest, R.id.buttonLogin);
        // fieldError reads the error of the TextInputLayout around the field.
        assertEquals("Campo Obligatorio", fieldError(activity, R.id.editTextEmail));
        // An e-mail without a domain suffix is refused with error_email_form.
        type(guest, R.id.editTextEmail, "pedro.gomez@mail");
        click(guest, R.id.buttonLogin);
        assertEquals(activity.getString(R.string.error_email_form), fieldError(activity, R.id.editTextEmail));
        type(guest, R.id.editTextEmail, "pedro.gomez@correo.mx");
        // A 3-character password gets the required-field error.
        type(guest, R.id.editTextPassword, "abc");
        click(guest, R.id.buttonLogin);
        assertEquals("Campo Obligatorio", fieldError(activity, R.id.editTextPassword));
        // Continuing without signing in takes the guest on to delivery data.
        click(activity, R.id.buttonContinue);
        assertTrue(current(activity) instanceof DeliveryDataFragment);

        // the contact fields are required, names take letters only, the e-mail its form, the phone 10 digits
        click(activity, R.id.btnContinue);
        assertEquals("Campo Obligatorio", fieldError(activity, R.id.emailEditText));
        // A digit in the name, an e-mail without suffix and a 6-digit phone: all three errors show
        // at once and the step does not advance.
        typeContact(activity, "Rosa2", "Diaz", "rosa.diaz@correo", "667123");
        click(activity, R.id.btnContinue);
        assertEquals(activity.getString(R.string.error_name_form), fieldError(activity, R.id.nameEditText));
        assertEquals(activity.getString(R.string.error_email_form), fieldError(activity, R.id.emailEditText));
        assertEquals("Ingrese teléfono de 10 dígitos", fieldError(activity, R.id.phoneEditText));
        assertTrue(current(activity) instanceof DeliveryDataFragment);

        // the contact (an e-mail the app's rule takes), then a new address through the address form
        typeContact(activity, "Rosa", "Diaz", "rosa.diaz@correo.mx", "6671234567");
        // The address form runs after the contact is typed, so the contact texts must survive the
        // activity result.
        addAddress(activity);
        click(activity, R.id.btnContinue);

        // payment by customer number: the credit of a client's number and birth date, no initial payment
        click(activity, R.id.goToCreditVeldedexBtn);
        View customer = current(activity).getView();
        // Five digits are refused with invalid_client_number.
        type(customer, R.id.customerNumberEditText, "09000");
        type(customer, R.id.birthDateMaskedEditText, "20/09/1985");
        click(customer, R.id.continueBtn);
        assertEquals(activity.getString(R.string.invalid_client_number),
                error(customer, R.id.customerNumberTextInputLayout));
        // a number and a birth date that name no client: the stand-in refuses them, the form says so
        type(customer, R.id.customerNumberEditText, "090004");
        type(customer, R.id.birthDateMaskedEditText, "21/09/1985");
        click(customer, R.id.continueBtn);
        assertEquals(activity.getString(R.string.invalid_client_number),
                error(customer, R.id.customerNumberTextInputLayout));
        // The right birth date lets the form go on; buttonContinuePayment then accepts the credit
        // with no initial payment.
        type(customer, R.id.birthDateMaskedEditText, "20/09/1985");
        click(customer, R.id.continueBtn);
        click(activity, R.id.buttonContinuePayment);

        click(activity, R.id.btn_confirmar);
        // On failure the message names the fragment on view.
        assertTrue(String.valueOf(current(activity)), current(activity) instanceof ThankYouPageFragment);
        String orderId = Helpers.getPrefe("orderId", "");
        JsonObject order = TestHost.backend("findOrderById", "{\"orderId\":\"" + orderId + "\"}");
        assertTrue(order.getAsJsonArray("orderItem").toString().contains("\"PT-PLA-01-1\""));
        // The payment method is read from the first payment instruction.
        assertEquals("CreditoVeldedex", order.getAsJsonArray("paymentInstruction").get(0).getAsJsonObject().get("payMethodId").getAsString());
    }

    /** A guest signs in on checkout's guest screen: the guest's cart is carried to the client's (once) and the
     *  checkout goes on to the delivery data. */
    @Test
    public void guestSignsInAtCheckout() throws Exception {
        signOutToGuest();
        addFromProduct("10031", "PT-TV-01-1");
        CheckoutActivity activity = openCheckout();
        click(activity, R.id.buttonPay);
        type(current(activity).getView(), R.id.editTextEmail, "sofia.mendez@mail.test");
        type(current(activity).getView(), R.id.editTextPassword, "Entrega246");
        click(activity, R.id.buttonLogin);
        assertTrue(String.valueOf(current(activity)), current(activity) instanceof DeliveryDataFragment);
        // After signing in, the backend cart belongs to the signed-in client's buyer id.
        assertEquals("90006", TestHost.backend("getCart", "{}").get("buyerId").getAsString());
        // Quantity 1 shows the guest's line was carried over once and not added twice.
        assertEquals(1, quantityOf("PT-TV-01-1"));
    }

    /** The checkout recreated with its state (a tablet turned): the screens it had, without another cart or
     *  checkout on top of them. */
    @Test
    public void checkoutRecreatedKeepsItsScreens() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // No products added; only the checkout's own start-up screens are on the back stack.
        ActivityController<CheckoutActivity> checkout = Robolectric.buildActivity(CheckoutActivity.class).setup();
        TestHost.settle();
        int screens = checkout.get().getSupportFragmentManager().getBackStackEntryCount();
        checkout.recreate();
        TestHost.settle();
        // Recreation must restore the same back stack count, with no second cart or checkout
        // pushed on top.
        assertEquals(screens, checkout.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Delivery data's "add address": the address form filled as the user does, its result handed back. */
    static void addAddress(CheckoutActivity activity) throws Exception {
        // The button starts AddressActivity for a result; Robolectric records the intent without
        // launching it, so the test builds the address screen from that intent.
        click(activity, R.id.btnAddAddressForm);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, started.intent).setup().get();
        TestHost.settle();
        View form = addresses.getWindow().getDecorView();
        // The settle after the zip code lets the neighborhood lookup fill the drop-down's adapter.
        type(form, R.id.addressZipCode, "80000");
        TestHost.settle();
        AutoCompleteTextView neighborhood = form.findViewById(R.id.addressNeighborhood);
        // The ListView only serves as the AdapterView argument of onItemClick, carrying the same
        // adapter the listener reads from.
        ListView rows = new ListView(addresses); // the drop-down's rows: the user taps the first
        rows.setAdapter(neighborhood.getAdapter());
        // Passing false to setText keeps the AutoCompleteTextView from filtering or showing its
        // drop-down.
        neighborhood.setText(neighborhood.getAdapter().getItem(0).toString(), false);
        neighborhood.getOnItemClickListener().onItemClick(rows, null, 0, 0);
        type(form, R.id.addressStreet, "Av Juarez");
        type(form, R.id.addressExtNumber, "120");
        type(form, R.id.addressBetweenStreets, "Hidalgo y Morelos");
        type(form, R.id.addressReferences, "Casa azul");
        click(form, R.id.saveAddress);
        // Hands the address screen's result code and intent back to the checkout as the system
        // would on finish; the settle lets delivery data handle it.
        shadowOf(activity).receiveResult(started.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        TestHost.settle();
    }

    /** A client signs out from the account tab: the app opens a guest session. */
    static void signOutToGuest() throws Exception {
        TestHost.signIn("pedro.gomez@mail.example", "Prestamo321");
        // The goToAccountFragment extra opens HomeActivity on the account tab where the log-out
        // text is.
        Intent account = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class).putExtra("goToAccountFragment", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, account).setup().get();
        TestHost.settle();
        click(home.getWindow().getDecorView(), R.id.logOutText);
    }

    /** The error its form shows on a field of the current screen. */
    static String fieldError(FragmentActivity a, int field) {
        // The field's parent's parent is taken as its TextInputLayout; String.valueOf turns a
        // missing error into "null".
        return String.valueOf(((TextInputLayout) current(a).getView().findViewById(field).getParent().getParent()).getError());
    }

    /** The error that a text field layout of a form shows. */
    static String error(View form, int layout) {
        // Returns "null" when the layout shows no error.
        return String.valueOf(((TextInputLayout) form.findViewById(layout)).getError());
    }

    /**
     * Sets the text only, with no settle, since typing starts no request here.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
