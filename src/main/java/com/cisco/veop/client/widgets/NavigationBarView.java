package com.cisco.veop.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * The app's navigation bar. Skeleton: only the nested types and members ClientUiCommon reads;
 * the hub issue fills in the bar itself.
 */
public class NavigationBarView extends FrameLayout
{

    public enum MainSectionType
    {
        TV,
        LIBRARY,
        STORE,
        GUIDE,
        SETTINGS,
        SEARCH,
        CUSTOM_SECTION,
        IA_SECTION
    }

    public enum NavigationBarButtonType
    {
        BACK,
        CLOSE,
        CRUMBTRAIL
    }

    /**
     * One main section of the bar.
     */
    public static class MainSectionDescriptor
    {
        public final MainSectionType type;

        /** The section's kind as AppCache's hub loaders and the configuration read it. */
        public MainSectionType mainSectionType;

        public MainSectionDescriptor(MainSectionType type)
        {
            this.type = type;
            this.mainSectionType = type;
        }
    }

    /**
     * A custom section made from a store menu, known by its menu id.
     */
    public static class ClassificationMainSectionDescriptor extends MainSectionDescriptor
    {
        public final String menuId;

        public ClassificationMainSectionDescriptor(MainSectionType type, String menuId)
        {
            super(type);
            this.menuId = menuId;
        }
    }

    /**
     * A section configured by the interactive-application (IA) part of the configuration.
     */
    public static class IAMainSectionDescriptor
    {
    }

    /**
     * The section and the bar selected at start.
     */
    public static class DefaultMainSectionDescriptor
    {
        private final MainSectionDescriptor mDefaultMainSectionDescriptor;
        private final AppConfig.NavigationBarType mDefaultNavigationBar;

        public DefaultMainSectionDescriptor(MainSectionDescriptor defaultMainSectionDescriptor, AppConfig.NavigationBarType defaultNavigationBar)
        {
            mDefaultMainSectionDescriptor = defaultMainSectionDescriptor;
            mDefaultNavigationBar = defaultNavigationBar;
        }

        public MainSectionDescriptor getDefaultMainSectionDescriptor()
        {
            return mDefaultMainSectionDescriptor;
        }

        public AppConfig.NavigationBarType getDefaultNavigationBar()
        {
            return mDefaultNavigationBar;
        }
    }

    /**
     * What the bar shows for a screen.
     */
    public static class NavigationBarDescriptor implements Serializable
    {
        public String backTitle = "";
        public NavigationBarButtonType[] buttons = new NavigationBarButtonType[0];
        /** The section a crumbtrail leads back to; not kept when the stack is saved. */
        public transient MainSectionDescriptor parentMainSection = null;

        public NavigationBarDescriptor(NavigationBarButtonType[] buttons, String backTitle)
        {
            this.buttons = buttons;
            this.backTitle = backTitle;
        }
    }

    public NavigationBarView(Context context)
    {
        super(context);
    }

    /**
     * Hears the bar's buttons; returns true when it handled the press, else the bar goes back.
     */
    public interface INavigationBarListener
    {
        boolean onNavigationBarButtonClicked(NavigationBarButtonType buttonType, Object buttonContext);
    }

    private INavigationBarListener mNavigationBarListener = null;
    private LinearLayout mButtonContainer = null;
    private TextView mBackButton = null;
    private TextView mCrumbtrailButton = null;
    private TextView mCloseButton = null;

    /**
     * Shows the buttons given (back and crumbtrail at the start, close at the end), hiding the
     * others.
     */
    public void setNavigationBarContentsButtons(boolean animated, NavigationBarButtonType... buttons)
    {
        createButtons();
        List<NavigationBarButtonType> shown = Arrays.asList(buttons);
        mBackButton.setVisibility(shown.contains(NavigationBarButtonType.BACK) ? View.VISIBLE : View.GONE);
        mCrumbtrailButton.setVisibility(shown.contains(NavigationBarButtonType.CRUMBTRAIL) ? View.VISIBLE : View.GONE);
        mCloseButton.setVisibility(shown.contains(NavigationBarButtonType.CLOSE) ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarContentsButtons(boolean animated, NavigationBarDescriptor navigationBarDescriptor)
    {
        setNavigationBarContentsButtons(animated, navigationBarDescriptor.buttons);
        setNavigationBarBackTitle(navigationBarDescriptor.backTitle);
    }

    public void setNavigationBarBackTitle(String backTitle)
    {
        createButtons();
        String title = (backTitle != null) ? backTitle : "";
        mBackButton.setText(ClientUiMapping.GLYPH_BACK_PREFIX + " " + title);
        mCrumbtrailButton.setText(title);
    }

    public void setNavigationBarListener(INavigationBarListener navigationBarListener)
    {
        mNavigationBarListener = navigationBarListener;
    }

    public void setNavigationBarTextColor(TextColorSet textColors)
    {
        createButtons();
        mBackButton.setTextColor(textColors.getColor());
        mCrumbtrailButton.setTextColor(textColors.getColor());
        mCloseButton.setTextColor(textColors.getColor());
    }

    private void createButtons()
    {
        if (mButtonContainer != null)
        {
            return;
        }
        Context context = getContext();
        mButtonContainer = new LinearLayout(context);
        mButtonContainer.setOrientation(LinearLayout.HORIZONTAL);
        mButtonContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mButtonContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackButton = createButton(context, ClientUiMapping.GLYPH_BACK_PREFIX, NavigationBarButtonType.BACK);
        mButtonContainer.addView(mBackButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mCrumbtrailButton = createButton(context, "", NavigationBarButtonType.CRUMBTRAIL);
        mButtonContainer.addView(mCrumbtrailButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mCloseButton = createButton(context, ClientUiMapping.GLYPH_CLOSE, NavigationBarButtonType.CLOSE);
        mButtonContainer.addView(mCloseButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createButton(Context context, String text, final NavigationBarButtonType buttonType)
    {
        TextView button = new TextView(context);
        button.setText(text);
        button.setSingleLine(true);
        button.setTextColor(ClientUiCommon.textColors.getColor());
        if (ClientUiCommon.statusBarTextFontSize > 0)
        {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.statusBarTextFontSize);
        }
        button.setPaddingRelative(ClientUiCommon.statusBarSideMargin, 0, ClientUiCommon.statusBarSideMargin, 0);
        button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean handled = (mNavigationBarListener != null) && mNavigationBarListener.onNavigationBarButtonClicked(buttonType, null);
                if (!handled && (getContext() instanceof Activity))
                {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        return button;
    }
}
