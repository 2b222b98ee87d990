/*
 * Robolectric tests that the app's fragment, adapter, view holder and listener bridge classes
 * reach their native side when the FragmentManager, a RecyclerView or a ViewPager2 calls them, one
 * test per screen or flow. Three local helpers cover shapes that recur. pagerOfTwo gives a
 * two-page ViewPager2, assertTabsReachNative attaches a TabLayoutMediator so a strategy is asked
 * to configure tabs, and assertPagesReachNative sets a pager adapter and lays the pager out so its
 * item count is asked for. Each object under test goes through assertPeer, and each expected
 * native call is named by its n_ method.
 */
package mono.android;

import static mono.android.Wrappers.assertPeer;
import static mono.android.Wrappers.assertReachesNative;
import static mono.android.Wrappers.assertShownReachesNative;
import static mono.android.Wrappers.createHolders;
import static mono.android.Wrappers.host;
import static mono.android.Wrappers.layout;
import static mono.android.Wrappers.recycler;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The wrappers whose host is the FragmentManager, a RecyclerView or a ViewPager2: one test a job. */
@RunWith(RobolectricTestRunner.class)
public class FragmentWrappersTest {
    /** A pager of two pages, so that a tab mediator or a page callback has pages to report. */
    private static ViewPager2 pagerOfTwo(FragmentActivity activity) {
        ViewPager2 pager = new ViewPager2(activity);
        // Two holder factories give two pages; each one wraps the view it is handed in an
        // anonymous ViewHolder.
        pager.setAdapter(new Wrappers.HolderAdapter(List.of(v -> new RecyclerView.ViewHolder(v) { }, v -> new RecyclerView.ViewHolder(v) { })));
        return pager;
    }

    private static void assertTabsReachNative(TabLayoutMediator.TabConfigurationStrategy strategy) {
        FragmentActivity activity = host();
        // TabLayout requires a MaterialComponents theme, so the activity is wrapped in one instead
        // of using its own.
        TabLayout tabs = new TabLayout(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        // attach() creates one tab per pager page and asks the strategy to configure each, which
        // is the call expected to reach n_onConfigureTab.
        assertReachesNative("n_onConfigureTab", () -> new TabLayoutMediator(tabs, pagerOfTwo(activity), strategy).attach());
    }

    private static void assertPagesReachNative(RecyclerView.Adapter<?> adapter, FragmentActivity activity) {
        assertPeer(adapter);
        ViewPager2 pager = new ViewPager2(activity);
        // Setting the adapter and laying out the pager makes its inner RecyclerView ask the
        // adapter for its count.
        assertReachesNative("n_getItemCount", () -> {
            pager.setAdapter(adapter);
            layout(pager);
        });
    }

    @Test
    public void packWalkTabs() {
        leash.PackWalkFragment walk = new leash.PackWalkFragment();
        assertShownReachesNative("n_onCreateView", walk, new leash.ChoosePetsForWalkFragment());
        // The walk fragment is passed as the tab strategy, since it implements
        // TabConfigurationStrategy itself.
        assertTabsReachNative(walk);
        FragmentActivity activity = host();
        assertPagesReachNative(new leash.PackWalkFragment_PackWalkViewPagerAdapter(activity), activity);

        // a tab saves its state through the managed side
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        leash.PackWalkTabFragmentBase_1 tab = new leash.PackWalkTabFragmentBase_1();
        assertPeer(tab);
        // Added without a container and committed at once, so the tab is in the manager when state
        // is saved.
        controller.get().getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        // Saving the activity's state makes the FragmentManager save each added fragment,
        // including this tab.
        assertReachesNative("n_onSaveInstanceState", () -> controller.saveInstanceState(new Bundle()));
    }

    @Test
    public void packWalkHistoryList() {
        assertShownReachesNative("n_onCreateView", new cyridex.PackWalkHistoryFragment());
        cyridex.CompletedWalksAdapter walks = new cyridex.CompletedWalksAdapter();
        assertPeer(walks);
        // Laying out the list asks the adapter for its count.
        assertReachesNative("n_getItemCount", () -> layout(recycler(null, walks)));

        Wrappers.HolderAdapter holders = new Wrappers.HolderAdapter(List.of(cyridex.CompletedWalksGroupHeader::new,
                cyridex.CompletedWalkItemViewHolder::new, cyridex.PetAvatarItemViewHolder::new, cyridex.CompletedWalksFooterViewHolder::new));
        RecyclerView list = recycler(null, holders);
        cyridex.PackWalkHistoryFragment_OnScrollListener scroll = new cyridex.PackWalkHistoryFragment_OnScrollListener();
        assertPeer(scroll);
        // Added before layout, because a RecyclerView reports onScrolled after a layout as well as
        // on scrolls, so n_onScrolled is reached without any scrolling.
        list.addOnScrollListener(scroll);
        assertReachesNative("n_onScrolled", () -> layout(list));
        // Runs after the layout, once the holders exist; each created holder must pass assertPeer
        // too.
        holders.created.forEach(Wrappers::assertPeer);
    }

    @Test
    public void beaconDiscoveryFlow() {
        // Every fragment of the flow goes through one call, and each is expected to reach
        // n_onCreateView when shown.
        assertShownReachesNative("n_onCreateView", new quaviria.BeaconDiscoveryFragment(), new quaviria.SelectBeaconModelTypeFragment(),
                new quaviria.CheckBeaconBeforePairingFragment(), new quaviria.SetupBeaconNameFragment(),
                new ellero.AddedBeaconSuccessFragment(), new ellero.AddedRemoteControlBeaconSuccessFragment());
        // The view holders are passed as constructor references, which are called with a view to
        // create each holder.
        createHolders(List.of(quaviria.DiscoveredBeaconListItemViewHolder::new, quaviria.BeaconModelTypeViewHolder::new));
    }

    @Test
    public void addCollarFlow() {
        assertShownReachesNative("n_onCreateView", new melviria.BluetoothPairingFragment(), new melviria.ConnectPetFragment(),
                new melviria.CollarAddedToAnotherAccountFragment(), new melviria.CollarDeactivatedFragment());
        createHolders(List.of(melviria.FoundCollarItemViewHolder::new, melviria.ConnectPetItemViewHolder::new));
    }

    @Test
    public void onboardingStepper() {
        assertShownReachesNative("n_onCreateView", new telvivo.OnboardingPermissionStepContainerFragment(),
                new telvivo.OnboardingCollarStepContainerFragment(), new telvivo.OnboardingWifiStepContainerFragment(),
                new telvivo.OnboardingPetStepContainerFragment());
        FragmentActivity activity = host();
        assertPagesReachNative(new quavedor.StepperPageFragmentAdapter_1(activity), activity);
    }

    @Test
    public void tutorialPager() {
        assertShownReachesNative("n_onCreateView", new jaltavex.FenceCreationTutorialFragment(), new jaltavex.WalkTutorialFragment(),
                new jaltavex.TutorialContentItemFragment());
        FragmentActivity activity = host();
        assertPagesReachNative(new paging.ImmutableFragmentPageAdapter(activity), activity);
        paging.EmptyTabConfigurationStrategy strategy = new paging.EmptyTabConfigurationStrategy();
        // The strategy passes assertPeer on its own before the shared tab check uses it.
        assertPeer(strategy);
        assertTabsReachNative(strategy);

        paging.WeakPageChangedListener pageChanged = new paging.WeakPageChangedListener();
        assertPeer(pageChanged);
        ViewPager2 pager = pagerOfTwo(host());
        pager.registerOnPageChangeCallback(pageChanged);
        // Moving from page 0 to page 1 without animation makes ViewPager2 report the selected page
        // to its registered callbacks.
        assertReachesNative("n_onPageSelected", () -> pager.setCurrentItem(1, false));
    }

    @Test
    public void dogParkAreasList() {
        assertShownReachesNative("n_onCreateView", new welmero.DogParkAreasListFragment());
        welmero.DogParkAreasListFragment_OrderedStaggeredLayoutManager staggered = new welmero.DogParkAreasListFragment_OrderedStaggeredLayoutManager();
        assertPeer(staggered);
        // The custom layout manager replaces the default one, so laying out the list calls its
        // onLayoutChildren.
        RecyclerView areas = recycler(staggered, new Wrappers.HolderAdapter(List.of(welmero.DogParkAreaViewHolder::new)));
        assertReachesNative("n_onLayoutChildren", () -> layout(areas));
        createHolders(List.of(welmero.DogParkRulesViewHolder::new, welmero.DogParkAreaViewHolder::new));
    }

    @Test
    public void dogParkDialogs() {
        assertShownReachesNative("n_onCreateView", new obralor.DogParkSatisfactionLevelDialogView(), new obralor.ImproveDogParkDialogView(),
                new obralor.ReserveTimeDogParkDialogView());
        createHolders(List.of(obralor.SatisfactionLevelViewHolder::new));
    }

    @Test
    public void meetingsListAndLivePage() {
        assertShownReachesNative("n_onCreateView", new welmero.ContactCenterMeetingsListFragment());
        createHolders(List.of(welmero.ContactCenterMeetingViewHolder::new, welmero.MeetingsListSectionFooterViewHolder::new));
        // This fragment is checked on n_onCreate, not n_onCreateView.
        assertShownReachesNative("n_onCreate", new welmero.HaloLiveFragment());

        welmero.HaloLiveWebViewHandler handler = new welmero.HaloLiveWebViewHandler();
        assertPeer(handler);
        // No page is loaded; the check is only that the handler is accepted as the WebView's
        // client.
        WebView page = new WebView(host());
        page.setWebViewClient(handler);
        assertSame(handler, page.getWebViewClient());
    }

    @Test
    public void notificationsList() {
        assertShownReachesNative("n_onCreateView", new pridadex.NotificationsFragment());
        pridadex.NotificationsFragmentAdapter notifications = new pridadex.NotificationsFragmentAdapter();
        assertPeer(notifications);
        assertReachesNative("n_getItemCount", () -> layout(recycler(null, notifications)));
        createHolders(List.of(pridadex.NotificationsItemViewHolder::new, pridadex.NotificationsFooterViewHolder::new));
    }

    @Test
    public void petSettings() {
        assertShownReachesNative("n_onCreateView", new mivatra.PetSettingsFragment());
        createHolders(List.of(mivatra.PetCorrectionsSetViewHolder::new, mivatra.PetCorrectionItemViewHolder::new));
    }

    @Test
    public void mandatoryUpdateGate() {
        assertShownReachesNative("n_onCreateView", new mandatoryupdate.MandatoryUpdateFragment());
    }

    @Test
    public void toolbarNavigationContainer() {
        // Checked on n_onCreate, like the live page above.
        assertShownReachesNative("n_onCreate", new dravozo.ToolbarFragment_NavigationContainerFragment());
    }
}
