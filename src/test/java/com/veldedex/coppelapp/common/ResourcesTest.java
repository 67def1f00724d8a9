/*
 * Checks resources by inflating them for real inside a themed Robolectric activity. One test walks
 * the compiled classes of the app.ui.binding package and calls each binding's static inflate or
 * bind method through reflection. It collects every failure with its root cause instead of
 * stopping at the first. The other test registers graph, activity, fragment and dialog navigators,
 * inflates every graph listed in R.navigation, and loads the class that each fragment or dialog
 * destination names, recursing into nested graphs. Both tests gather failures into a list and
 * assert at the end that it is empty, so one run reports every broken resource.
 */
package com.veldedex.coppelapp.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The layouts and navigation graphs that the code inflates. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * JUnit runs this static method once, before any test of the class.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * The bindings without an inflate of their own, with the layout that their callers inflate
     * and bind (adapters' item views, home's view stubs); the others are bound by a parent binding.
     */
    private static final String[] BOUND_ON = {
            "AccountItemBinding", "layout_account_item",
            "AddressItemBinding", "address_card",
            "AttributeItemBinding", "layout_product_attribute",
            "BannerAdBinding", "layout_first_banner",
            "BenefitCardBinding", "layout_veldedex_pay_benefits",
            "CarouselItemBinding", "layout_carousel_image",
            "CategoriesBinding4", "layout_categories4",
            "CategoriesBinding5", "layout_categories5",
            "CategoryItemBinding", "layout_categories_veldedex_pay_adapter",
            "LayoutFiltersCategoriesVeldedexPayAdapterBinding", "layout_filters_categories_veldedex_pay_adapter",
            "ComboItemBinding", "layout_product_combo_adapter",
            "FaqItemBinding", "layout_question_veldedex_pay_adapter",
            "FinancialServicesBinding", "layout_financial_services",
            "InstructionItemBinding", "item_measurement_instruction",
            "LoansCardBinding", "layout_loans_card",
            "OrderCardBinding", "layout_item_orders_list",
            "PaymentDetailBinding", "item_purchase_term",
            "ProductCardBinding", "layout_grid_product_items",
            "LayoutCarouselProductItemsBinding", "layout_carousel_product_items",
            "LayoutItemsCartCheckoutBinding", "layout_items_cart_checkout",
            "ProductImageCardBinding", "layout_zoom_item",
            "SizeRowBinding", "item_size_row",
            "SizeSelectorBinding", "layout_product_size",
            "SliderItemBinding", "layout_veldedex_pay_slider",
            "StepItemBinding", "layout_dots_step_veldedex_pay",
            "TextViewBinding", "item_size_value",
            "WalletCardItemBinding", "item_wallet_credit"
    };

    /**
     * controller.get() returns the activity before onCreate, so AppTheme is set before the window
     * and its views are built. Views that resolve attributes from the theme then inflate with it.
     */
    private static AppCompatActivity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** Each binding of app/ui/binding inflates its layout and finds every view it binds, of its type. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = themedActivity();
        // A layout's fragments run in their own screens' tests; here each one names a Fragment
        // class that exists and stands in as a plain Fragment.
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                // loadFragmentClass throws a RuntimeException if the name is no Fragment class.
                // That exception comes out of the inflate and is caught below, so the binding is
                // reported as failed.
                loadFragmentClass(classLoader, className);
                return new Fragment();
            }
        });
        LayoutInflater inflater = activity.getLayoutInflater();
        // The binding classes are read as files of a classpath directory, so the package must be
        // on disk rather than inside a jar for toURI and File to work.
        File folder = new File(getClass().getClassLoader().getResource("app/ui/binding").toURI());
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String file : folder.list()) {
            // Only class files named Binding, or Binding followed by digits, are taken, e.g.
            // CategoriesBinding4.class. A name such as CategoriesBinding4$1.class does not match
            // and is skipped.
            if (!file.matches(".*Binding\\d*\\.class")) continue;
            Class<?> type = Class.forName("app.ui.binding." + file.replace(".class", ""));
            try {
                // Each binding gets a fresh FrameLayout as parent, so no binding sees another's
                // views. A binding that a parent binding binds returns false and is not counted.
                if (inflate(type, inflater, new FrameLayout(activity))) inflated++;
            } catch (InvocationTargetException | RuntimeException e) {
                // Reflection wraps whatever the binding method throws in
                // InvocationTargetException, so its cause is the real error. A RuntimeException
                // raised outside invoke is used as it is.
                Throwable thrown = e instanceof InvocationTargetException ? e.getCause() : e;
                // Follows the cause chain to its last link. For example, an InflateException
                // wrapping a ClassNotFoundException reports the ClassNotFoundException as the
                // root.
                Throwable cause = thrown;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(type.getSimpleName() + ": " + thrown.getMessage() + " <- " + cause);
            }
        }
        // The message carries the count inflated and each failure on its own line, so a failing
        // run lists every broken binding at once.
        assertEquals("inflated " + inflated + ", failed:\n" + String.join("\n", failed), 0, failed.size());
    }

    /** Inflates the binding's layout as its callers do; false for one that a parent binding binds. */
    private static boolean inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent)
            throws ReflectiveOperationException {
        // Tries the shapes a generated binding can have, in this order: inflate(LayoutInflater),
        // then inflate(LayoutInflater, ViewGroup, boolean) with attachToParent false, then
        // bind(View) on a layout named in BOUND_ON. A NoSuchMethodException only moves on to the
        // next shape. An error inside the binding's own method reaches the caller as
        // InvocationTargetException.
        try {
            type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            return true;
        } catch (NoSuchMethodException noSingleArgument) {
            // a merge root, or a binding without a layout of its own
        }
        try {
            type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            return true;
        } catch (NoSuchMethodException bindOnly) {
            // bound on a view that its callers inflate
        }
        String layout = layoutBoundBy(type.getSimpleName());
        // A binding absent from BOUND_ON gives false and is left to the parent binding that binds
        // it.
        if (layout == null) return false;
        Context context = parent.getContext();
        // getIdentifier resolves the layout by name at run time and returns 0 when there is no
        // such layout. Inflating id 0 then throws before invoke, and the catch in the caller
        // records the failure.
        int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
        // bind is static, hence the null receiver. It looks up every view the binding holds in the
        // inflated root, so a missing id or a view of another type fails here.
        type.getMethod("bind", View.class).invoke(null, inflater.inflate(id, parent, false));
        return true;
    }

    /**
     * BOUND_ON holds binding and layout names in alternating slots, so the loop steps by two and
     * returns the slot after a match. AddressItemBinding at index 2 gives index 3, address_card.
     * No match gives null.
     */
    private static String layoutBoundBy(String binding) {
        for (int i = 0; i < BOUND_ON.length; i += 2) {
            if (BOUND_ON[i].equals(binding)) return BOUND_ON[i + 1];
        }
        return null;
    }

    /** Each navigation graph inflates, and each destination names a class that exists. */
    @Test
    public void navigationGraphsInflate() throws Exception {
        AppCompatActivity activity = themedActivity();
        // NavInflater looks up a navigator by each element's name in this provider. Only the four
        // navigators added here are known, so an element of any other kind throws and is reported
        // for its graph.
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new ActivityNavigator(activity));
        // android.R.id.content only gives the FragmentNavigator a container id. Graphs are
        // inflated, not navigated, so no fragment is placed there.
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        provider.addNavigator(new DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
        NavInflater navInflater = new NavInflater(activity, provider);
        List<String> failed = new ArrayList<>();
        // Each public static int in R.navigation is one graph's resource id; getInt(null) reads it
        // because the fields are static.
        for (Field field : R.navigation.class.getFields()) {
            try {
                // Iterating a NavGraph yields only its direct children, which is why checkClass
                // recurses into nested graphs.
                for (NavDestination destination : navInflater.inflate(field.getInt(null))) {
                    checkClass(field.getName(), destination, failed);
                }
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /**
     * Only fragment and dialog destinations carry a class name to check; any other kind gives null
     * and is not loaded. A nested NavGraph is walked first, keeping the outer graph's name for the
     * report.
     */
    private static void checkClass(String graph, NavDestination destination, List<String> failed) {
        String name = destination instanceof FragmentNavigator.Destination
                ? ((FragmentNavigator.Destination) destination).getClassName()
                : destination instanceof DialogFragmentNavigator.Destination
                        ? ((DialogFragmentNavigator.Destination) destination).getClassName()
                        : null;
        if (destination instanceof NavGraph) {
            for (NavDestination child : (NavGraph) destination) checkClass(graph, child, failed);
        }
        if (name == null) return;
        try {
            // A class that cannot be found is recorded with the graph's name, and the walk
            // continues.
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            failed.add(graph + ": no class " + name);
        }
    }
}
