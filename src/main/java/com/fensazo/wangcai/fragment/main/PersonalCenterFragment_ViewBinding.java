/*
 * Connects a PersonalCenterFragment to the views of a layout and sends each tappable row, icon or
 * label to the fragment's single onViewClicked handler. The constructor looks up every view by
 * resource ID, writes it into the matching fragment field, and for each tappable view also keeps a
 * private reference and installs a debounced click listener. unbind undoes this: it clears the
 * fragment's view fields, detaches every listener and drops the private references. The
 * constructor must run before any of the fragment's view fields are read, and unbind may run at
 * most once per instance.
 */
package com.fensazo.wangcai.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bill.jn.nm.R;
import com.fensazo.wangcai.widget.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so the owner can release all bindings through one unbind
 * call once the fragment's view goes away.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect a second call.
     */
    private PersonalCenterFragment target;

    /**
     * Each View field below holds a view that got a click listener, so unbind can detach that
     * listener later. Some of these views, such as the logout button, have no field on the
     * fragment and can be reached only here.
     */
    private View customerServiceView;
    private View headPortraitView;
    private View loginStatusView;
    private View memberCentreView;
    private View dataSynchronizationView;
    private View exportFileView;
    private View exchangeRateConversionView;
    private View assetManagementView;
    private View bookManagementView;
    private View loginOutView;
    private View invoiceGenerationView;
    private View calculatorView;
    private View passwordUnlockView;
    private View desktopWidgetView;
    private View soundSwitchView;
    private View shareItView;
    private View feedbackView;
    private View updateView;
    private View onAppView;
    private View yszcView;
    private View yhxyView;
    private View oneclickSharingView;

    /**
     * The constructor does all lookups at once, so a layout that lacks any required ID fails here
     * with an exception rather than later with a null field. Butter Knife puts the quoted
     * description string into that exception's message, which names the field or method that
     * needed the view.
     */
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, holding it between the lookup, the typed cast, the saved
        // reference and the listener setup.
        View view;
        // findRequiredViewAsType looks up and casts in one step; it is used for views that only
        // need a field and no click handling.
        target.pcName = Utils.findRequiredViewAsType(source, R.id.pc_name, "field 'pcName'", TextView.class);
        // Clickable views are looked up untyped first, so that the same View object can be both
        // cast for the fragment field and saved for listener removal.
        view = Utils.findRequiredView(source, R.id.pc_customer_service, "field 'pcCustomerService' and method 'onViewClicked'");
        // castView fails with an exception that includes the description if the view at
        // pc_customer_service is not an ImageView, instead of throwing a bare ClassCastException
        // later.
        target.pcCustomerService = Utils.castView(view, R.id.pc_customer_service, "field 'pcCustomerService'", ImageView.class);
        // Saving the untyped reference lets unbind clear the listener even after the fragment's
        // own field has been set to null.
        customerServiceView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After a click it re-enables only when a posted runnable runs on the main
        // thread, so a second tap on any of these views before then is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same fragment method with the tapped view, so the
                // fragment must tell the cases apart by the view's ID.
                target.onViewClicked(v);
            }
        });
        // The title bar container is bound for layout use only; it gets no click handling.
        target.pcRlTitle = Utils.findRequiredViewAsType(source, R.id.pc_rl_title, "field 'pcRlTitle'", RelativeLayout.class);
        // The head portrait is cast to the app's own CircleImageView, so the layout must declare
        // that exact class (or a subclass) at pc_head_portrait.
        view = Utils.findRequiredView(source, R.id.pc_head_portrait, "field 'pcHeadPortrait' and method 'onViewClicked'");
        target.pcHeadPortrait = Utils.castView(view, R.id.pc_head_portrait, "field 'pcHeadPortrait'", CircleImageView.class);
        headPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tapping the login-status text also goes to onViewClicked, as the avatar does, so both
        // can start the same login flow in the fragment if it checks for both IDs.
        view = Utils.findRequiredView(source, R.id.pc_login_status_tv, "field 'pcLoginStatusTv' and method 'onViewClicked'");
        target.pcLoginStatusTv = Utils.castView(view, R.id.pc_login_status_tv, "field 'pcLoginStatusTv'", TextView.class);
        loginStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // pcTvFy and pcCl01 are plain display views: bound, but not clickable through this class.
        target.pcTvFy = Utils.findRequiredViewAsType(source, R.id.pc_tv_fy, "field 'pcTvFy'", TextView.class);
        target.pcCl01 = Utils.findRequiredViewAsType(source, R.id.pc_cl01, "field 'pcCl01'", ConstraintLayout.class);
        // From here on, each menu row is a LinearLayout. Changing a row's root element in the
        // layout to another type would make castView throw when the binding is built.
        view = Utils.findRequiredView(source, R.id.pc_member_centre, "field 'pcMemberCentre' and method 'onViewClicked'");
        target.pcMemberCentre = Utils.castView(view, R.id.pc_member_centre, "field 'pcMemberCentre'", LinearLayout.class);
        memberCentreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_data_synchronization, "field 'pcDataSynchronization' and method 'onViewClicked'");
        target.pcDataSynchronization = Utils.castView(view, R.id.pc_data_synchronization, "field 'pcDataSynchronization'", LinearLayout.class);
        dataSynchronizationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_export_file, "field 'pcExportFile' and method 'onViewClicked'");
        target.pcExportFile = Utils.castView(view, R.id.pc_export_file, "field 'pcExportFile'", LinearLayout.class);
        exportFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Rows are wired in this sequence, which differs from the field order above; the order has
        // no effect because each lookup is independent.
        view = Utils.findRequiredView(source, R.id.pc_book_management, "field 'pcBookManagement' and method 'onViewClicked'");
        target.pcBookManagement = Utils.castView(view, R.id.pc_book_management, "field 'pcBookManagement'", LinearLayout.class);
        bookManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_exchange_rate_conversion, "field 'pcExchangeRateConversion' and method 'onViewClicked'");
        target.pcExchangeRateConversion = Utils.castView(view, R.id.pc_exchange_rate_conversion, "field 'pcExchangeRateConversion'", LinearLayout.class);
        exchangeRateConversionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_asset_management, "field 'pcAssetManagement' and method 'onViewClicked'");
        target.pcAssetManagement = Utils.castView(view, R.id.pc_asset_management, "field 'pcAssetManagement'", LinearLayout.class);
        assetManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_invoice_generation, "field 'pcInvoiceGeneration' and method 'onViewClicked'");
        target.pcInvoiceGeneration = Utils.castView(view, R.id.pc_invoice_generation, "field 'pcInvoiceGeneration'", LinearLayout.class);
        invoiceGenerationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_calculator, "field 'pcCalculator' and method 'onViewClicked'");
        target.pcCalculator = Utils.castView(view, R.id.pc_calculator, "field 'pcCalculator'", LinearLayout.class);
        calculatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_password_unlock, "field 'pcPasswordUnlock' and method 'onViewClicked'");
        target.pcPasswordUnlock = Utils.castView(view, R.id.pc_password_unlock, "field 'pcPasswordUnlock'", LinearLayout.class);
        passwordUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_desktop_widget, "field 'pcDesktopWidget' and method 'onViewClicked'");
        target.pcDesktopWidget = Utils.castView(view, R.id.pc_desktop_widget, "field 'pcDesktopWidget'", LinearLayout.class);
        desktopWidgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_sound_switch, "field 'pcSoundSwitch' and method 'onViewClicked'");
        target.pcSoundSwitch = Utils.castView(view, R.id.pc_sound_switch, "field 'pcSoundSwitch'", LinearLayout.class);
        soundSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_share_it, "field 'pcShareIt' and method 'onViewClicked'");
        target.pcShareIt = Utils.castView(view, R.id.pc_share_it, "field 'pcShareIt'", LinearLayout.class);
        shareItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_feedback, "field 'pcFeedback' and method 'onViewClicked'");
        target.pcFeedback = Utils.castView(view, R.id.pc_feedback, "field 'pcFeedback'", LinearLayout.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_update, "field 'pcUpdate' and method 'onViewClicked'");
        target.pcUpdate = Utils.castView(view, R.id.pc_update, "field 'pcUpdate'", LinearLayout.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_on_app, "field 'pcOnApp' and method 'onViewClicked'");
        target.pcOnApp = Utils.castView(view, R.id.pc_on_app, "field 'pcOnApp'", LinearLayout.class);
        onAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_yszc, "field 'pcYszc' and method 'onViewClicked'");
        target.pcYszc = Utils.castView(view, R.id.pc_yszc, "field 'pcYszc'", LinearLayout.class);
        yszcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_yhxy, "field 'pcYhxy' and method 'onViewClicked'");
        target.pcYhxy = Utils.castView(view, R.id.pc_yhxy, "field 'pcYhxy'", LinearLayout.class);
        yhxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // pcFx is bound without a listener, while the pcOneclickSharing row below it is clickable.
        target.pcFx = Utils.findRequiredViewAsType(source, R.id.pc_fx, "field 'pcFx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pc_oneclick_sharing, "field 'pcOneclickSharing' and method 'onViewClicked'");
        target.pcOneclickSharing = Utils.castView(view, R.id.pc_oneclick_sharing, "field 'pcOneclickSharing'", LinearLayout.class);
        oneclickSharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These containers, dividers and labels are bound only so the fragment can show, hide or
        // restyle them; none receives clicks.
        target.pcStanding01 = Utils.findRequiredViewAsType(source, R.id.pc_standing_01, "field 'pcStanding01'", LinearLayout.class);
        target.pcStanding02 = Utils.findRequiredViewAsType(source, R.id.pc_standing_02, "field 'pcStanding02'", LinearLayout.class);
        // findRequiredView without a type returns a plain View, which is enough for divider views
        // whose fields take no narrower type.
        target.pcView05 = Utils.findRequiredView(source, R.id.pc_view_05, "field 'pcView05'");
        target.pcView06 = Utils.findRequiredView(source, R.id.pc_view_06, "field 'pcView06'");
        target.tv_myser = Utils.findRequiredViewAsType(source, R.id.tv_myser, "field 'tv_myser'", TextView.class);
        target.ll_01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll_01'", LinearLayout.class);
        // The field ll_02 is filled from the resource ID ll_2; the names differ, so a search for
        // one will not find the other.
        target.ll_02 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_02'", LinearLayout.class);
        // The logout button's description names only the method, since the fragment has no field
        // for it; loginOutView is the only reference that lets unbind detach its listener.
        view = Utils.findRequiredView(source, R.id.pc_login_out, "method 'onViewClicked'");
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call this once the fragment's view hierarchy is gone, so the fragment stops holding those
     * views and the views stop holding the fragment through their listeners.
     */
    @Override
    public void unbind() {
        // Copied to a local so the instance field can be cleared before the fragment's fields are
        // reset.
        PersonalCenterFragment target = this.target;
        // A second call finds this.target already null and throws. For example, unbind followed by
        // unbind throws "Bindings already cleared." instead of calling methods on the nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above also holds if anything later in this method fails
        // partway through.
        this.target = null;

        // Nulling the fragment's fields lets the old views be garbage-collected while the fragment
        // instance lives on, for example on a back stack. Any fragment code that runs after unbind
        // must expect these fields to be null.
        target.pcName = null;
        target.pcCustomerService = null;
        target.pcRlTitle = null;
        target.pcHeadPortrait = null;
        target.pcLoginStatusTv = null;
        target.pcTvFy = null;
        target.pcCl01 = null;
        target.pcMemberCentre = null;
        target.pcDataSynchronization = null;
        target.pcExportFile = null;
        target.pcBookManagement = null;
        target.pcExchangeRateConversion = null;
        target.pcAssetManagement = null;
        target.pcInvoiceGeneration = null;
        target.pcCalculator = null;
        target.pcPasswordUnlock = null;
        target.pcDesktopWidget = null;
        target.pcSoundSwitch = null;
        target.pcShareIt = null;
        target.pcFeedback = null;
        target.pcUpdate = null;
        target.pcOnApp = null;
        target.pcYszc = null;
        target.pcYhxy = null;
        target.pcFx = null;
        target.pcOneclickSharing = null;
        target.pcStanding01 = null;
        target.pcStanding02 = null;
        target.pcView05 = null;
        target.pcView06 = null;
        target.tv_myser = null;
        target.ll_01 = null;
        // Every field the constructor assigned on the fragment is reset here. A new binding added
        // to the constructor needs a matching line in this list.
        target.ll_02 = null;

        // Each anonymous listener holds the final target parameter. Removing it breaks the link
        // from the view back to the fragment, and clicks arriving after unbind no longer reach
        // onViewClicked.
        customerServiceView.setOnClickListener(null);
        // The saved reference is dropped only after its listener is removed; reversing the two
        // steps would throw a NullPointerException.
        customerServiceView = null;
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        loginStatusView.setOnClickListener(null);
        loginStatusView = null;
        memberCentreView.setOnClickListener(null);
        memberCentreView = null;
        dataSynchronizationView.setOnClickListener(null);
        dataSynchronizationView = null;
        exportFileView.setOnClickListener(null);
        exportFileView = null;
        bookManagementView.setOnClickListener(null);
        bookManagementView = null;
        exchangeRateConversionView.setOnClickListener(null);
        exchangeRateConversionView = null;
        assetManagementView.setOnClickListener(null);
        assetManagementView = null;
        invoiceGenerationView.setOnClickListener(null);
        invoiceGenerationView = null;
        calculatorView.setOnClickListener(null);
        calculatorView = null;
        passwordUnlockView.setOnClickListener(null);
        passwordUnlockView = null;
        desktopWidgetView.setOnClickListener(null);
        desktopWidgetView = null;
        soundSwitchView.setOnClickListener(null);
        soundSwitchView = null;
        shareItView.setOnClickListener(null);
        shareItView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        onAppView.setOnClickListener(null);
        onAppView = null;
        yszcView.setOnClickListener(null);
        yszcView = null;
        yhxyView.setOnClickListener(null);
        yhxyView = null;
        oneclickSharingView.setOnClickListener(null);
        oneclickSharingView = null;
        // The logout button is detached last, like the others, even though the fragment never held
        // a field for it.
        loginOutView.setOnClickListener(null);
        loginOutView = null;
    }
}
