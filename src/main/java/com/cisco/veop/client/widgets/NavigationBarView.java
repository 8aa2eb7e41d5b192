/*
 * Builds the app's navigation bar from two layers inside one FrameLayout, each made on first need.
 * One is a row of section tabs made by setNavigationBarMainSections; the other is a row of BACK,
 * CRUMBTRAIL and CLOSE buttons made by createButtons the first time any button setter runs. A tab
 * tap calls selectMainSection, which looks up the section's screen class and drives the
 * NavigationStack of the delegate given with the sections. mMainSections and mSectionButtons are
 * parallel lists that setSelectedMainSection walks by index to light the current tab. A button
 * press goes to the INavigationBarListener, and falls back to the Activity's back press when the
 * listener does not take it.
 */
package com.cisco.veop.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.GuideScreen;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.MainHubScreen;
import com.cisco.veop.client.screens.SearchScreen;
import com.cisco.veop.client.userprofile.screens.ProfileScreen;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import il.co.stingtv.R;

/**
 * The app's navigation bar: the main sections (selecting one opens its screen), the profiles
 * button, and the back title with the BACK, CRUMBTRAIL and CLOSE buttons of the screens above the
 * root.
 */
public class NavigationBarView extends FrameLayout
{

    /**
     * Each type carries the dictionary string of its tab title. CUSTOM_SECTION reuses the STORE
     * string and IA_SECTION reuses the TV string.
     */
    public enum MainSectionType
    {
        TV(R.string.DIC_MAIN_HUB_TV),
        LIBRARY(R.string.DIC_MAIN_HUB_LIBRARY),
        STORE(R.string.DIC_MAIN_HUB_STORE),
        GUIDE(R.string.DIC_MAIN_HUB_GUIDE),
        SETTINGS(R.string.DIC_MAIN_HUB_SETTINGS),
        SEARCH(R.string.DIC_MAIN_HUB_SEARCH),
        CUSTOM_SECTION(R.string.DIC_MAIN_HUB_STORE),
        IA_SECTION(R.string.DIC_MAIN_HUB_TV),
        WEB_STORE(R.string.DIC_MAIN_HUB_WEB_STORE);

        public final int titleResourceId;

        MainSectionType(int titleResourceId)
        {
            this.titleResourceId = titleResourceId;
        }
    }

    public enum NavigationBarButtonType
    {
        BACK,
        CLOSE,
        CRUMBTRAIL
    }

    /**
     * One main section of the bar. Two descriptors are the same section when they are of one
     * kind and type.
     */
    public static class MainSectionDescriptor
    {
        /**
         * Kept equal to mainSectionType by both the constructor and setMainSectionType. equals and
         * hashCode read only mainSectionType.
         */
        public MainSectionType type;

        /** The section's kind as AppCache's hub loaders and the configuration read it. */
        public MainSectionType mainSectionType;

        /** The configured icons (normal and selected) and their loaded bitmaps. */
        public final List<DmImage> images = new ArrayList<DmImage>();
        public final List<DmImage> imagesSelected = new ArrayList<DmImage>();
        public Bitmap imageBitmap = null;
        public Bitmap imageSelectedBitmap = null;

        public MainSectionDescriptor(MainSectionType type)
        {
            this.type = type;
            this.mainSectionType = type;
        }

        /**
         * Retyping changes the descriptor's equality and hash. A descriptor stored as a key in a
         * hash map or set must not be retyped while it is stored.
         */
        public void setMainSectionType(MainSectionType type)
        {
            this.type = type;
            this.mainSectionType = type;
        }

        /**
         * The exact class comparison means a subclass descriptor never equals a plain one of the
         * same type. For example, a plain CUSTOM_SECTION descriptor does not match a
         * ClassificationMainSectionDescriptor.
         */
        @Override
        public boolean equals(Object o)
        {
            return (o != null) && (o.getClass() == getClass()) && (((MainSectionDescriptor) o).mainSectionType == mainSectionType);
        }

        @Override
        public int hashCode()
        {
            // Hashes the same field that equals compares, so equal descriptors share a hash. A
            // null type hashes to 0.
            return Objects.hashCode(mainSectionType);
        }

        @Override
        public String toString()
        {
            return String.valueOf(mainSectionType);
        }
    }

    /**
     * A custom section made from a store classification, known by its menu id.
     */
    public static class ClassificationMainSectionDescriptor extends MainSectionDescriptor
    {
        public final String classificationId;
        public String menuId;
        /** The classification once loaded; its title is the section's. */
        public DmStoreClassification classification = null;

        public ClassificationMainSectionDescriptor(String classificationId, String menuId)
        {
            super(MainSectionType.CUSTOM_SECTION);
            this.classificationId = classificationId;
            this.menuId = menuId;
        }

        /**
         * super.equals has already required o to be of this exact class, so the casts hold. The
         * menu id and the classification id must then both match; TextUtils.equals treats two
         * nulls as equal.
         */
        @Override
        public boolean equals(Object o)
        {
            return super.equals(o) && TextUtils.equals(((ClassificationMainSectionDescriptor) o).menuId, menuId)
                    && TextUtils.equals(((ClassificationMainSectionDescriptor) o).classificationId, classificationId);
        }

        /**
         * menuId is left out of the hash. Equal descriptors still hash alike, because equals needs
         * the same type and classification id. Two sections that differ only by menu id simply
         * share a hash.
         */
        @Override
        public int hashCode()
        {
            return Objects.hash(mainSectionType, classificationId);
        }

        @Override
        public String toString()
        {
            return mainSectionType + ":" + menuId + ":" + classificationId;
        }
    }

    /**
     * A title in one language.
     */
    public static class LocalizationTitle
    {
        public String language_code;
        public String title;
    }

    /**
     * A section configured by the interactive-application (IA) part of the configuration. Each
     * one is its own section: the configuration's filter maps are keyed by the descriptor itself.
     */
    public static class IAMainSectionDescriptor extends MainSectionDescriptor
    {
        public String classificationId = null;
        public String menuId = null;
        public DmStoreClassification classification = null;
        public String dictionaryId = null;
        public List<LocalizationTitle> localizationTitles = null;
        public String emptyPageDictionaryId = null;
        public String fontIcon = null;
        public int fontIconSize = -1;
        public String url = null;
        public String accessibility = null;
        /**
         * A Boolean rather than a boolean, so "not set" (null) stays distinct from false.
         */
        public Boolean isFullScreen = null;
        public ClientUiCommon.UiSwimlaneResolutionType bottomTabFullScreenResolution = null;

        public IAMainSectionDescriptor()
        {
            super(MainSectionType.IA_SECTION);
        }

        public IAMainSectionDescriptor(String classificationId, String menuId)
        {
            this();
            this.classificationId = classificationId;
            this.menuId = menuId;
        }

        /**
         * Equality is by identity, so two IA descriptors with the same ids are still separate
         * sections. setSelectedMainSection lights an IA tab only when given the very instance held
         * in the list.
         */
        @Override
        public boolean equals(Object o)
        {
            return o == this;
        }

        @Override
        public int hashCode()
        {
            // Matches the identity equality, so a descriptor always hashes the same as itself and
            // equal means identical.
            return System.identityHashCode(this);
        }

        @Override
        public String toString()
        {
            return mainSectionType + ":" + menuId + ":" + classificationId;
        }
    }

    /**
     * The section and the bar selected at start.
     */
    public static class DefaultMainSectionDescriptor
    {
        private MainSectionDescriptor mDefaultMainSectionDescriptor;
        private AppConfig.NavigationBarType mDefaultNavigationBar;

        public DefaultMainSectionDescriptor()
        {
            this(null, null);
        }

        public DefaultMainSectionDescriptor(MainSectionDescriptor defaultMainSectionDescriptor, AppConfig.NavigationBarType defaultNavigationBar)
        {
            mDefaultMainSectionDescriptor = defaultMainSectionDescriptor;
            mDefaultNavigationBar = defaultNavigationBar;
        }

        public MainSectionDescriptor getDefaultMainSectionDescriptor()
        {
            return mDefaultMainSectionDescriptor;
        }

        public void setDefaultMainSectionDescriptor(MainSectionDescriptor defaultMainSectionDescriptor)
        {
            mDefaultMainSectionDescriptor = defaultMainSectionDescriptor;
        }

        public AppConfig.NavigationBarType getDefaultNavigationBar()
        {
            return mDefaultNavigationBar;
        }

        public void setDefaultNavigationBar(AppConfig.NavigationBarType defaultNavigationBar)
        {
            mDefaultNavigationBar = defaultNavigationBar;
        }
    }

    /**
     * What the bar shows for a screen.
     */
    public static class NavigationBarDescriptor implements Serializable
    {
        /**
         * Empty by default. setNavigationBarBackTitle also shows a null title as empty.
         */
        public String backTitle = "";
        public NavigationBarButtonType[] buttons = new NavigationBarButtonType[0];
        /** The section a crumbtrail leads back to; not kept when the stack is saved. */
        public transient MainSectionDescriptor parentMainSection = null;

        /**
         * Both arguments replace the defaults exactly as given, null included.
         */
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
        /**
         * The bar's own buttons always pass null as buttonContext.
         */
        boolean onNavigationBarButtonClicked(NavigationBarButtonType buttonType, Object buttonContext);
    }

    /**
     * With no listener, every button press falls through to the Activity's back press.
     */
    private INavigationBarListener mNavigationBarListener = null;
    private LinearLayout mButtonContainer = null;
    private TextView mBackButton = null;
    private TextView mCrumbtrailButton = null;
    private TextView mCloseButton = null;

    private NavigationStack.NavigationDelegate mNavigationDelegate = null;
    private LinearLayout mSectionContainer = null;
    /**
     * Parallel to mSectionButtons: entry i of one belongs with entry i of the other. Both are
     * cleared and refilled together in setNavigationBarMainSections. The profiles tab is in
     * neither list, so it is never marked selected.
     */
    private final List<MainSectionDescriptor> mMainSections = new ArrayList<MainSectionDescriptor>();
    private final List<TextView> mSectionButtons = new ArrayList<TextView>();
    /**
     * May be null, or a section not in mMainSections; in either case no tab is lit.
     */
    private MainSectionDescriptor mSelectedMainSection = null;

    /**
     * Shows the buttons given (back and crumbtrail at the start, close at the end), hiding the
     * others.
     */
    public void setNavigationBarContentsButtons(boolean animated, NavigationBarButtonType... buttons)
    {
        // The button fields stay null until createButtons runs, so every setter that touches them
        // calls it first. After the first call it does nothing.
        createButtons();
        // Each button is only tested for membership, so the order and duplicates of the arguments
        // make no difference. A call with no buttons hides all three.
        List<NavigationBarButtonType> shown = Arrays.asList(buttons);
        mBackButton.setVisibility(shown.contains(NavigationBarButtonType.BACK) ? View.VISIBLE : View.GONE);
        mCrumbtrailButton.setVisibility(shown.contains(NavigationBarButtonType.CRUMBTRAIL) ? View.VISIBLE : View.GONE);
        mCloseButton.setVisibility(shown.contains(NavigationBarButtonType.CLOSE) ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarContentsButtons(boolean animated, NavigationBarDescriptor navigationBarDescriptor)
    {
        // Sets the buttons first, then the title. For example, a descriptor with BACK and the
        // title "Movies" shows the back glyph followed by " Movies", and hides CRUMBTRAIL and
        // CLOSE.
        setNavigationBarContentsButtons(animated, navigationBarDescriptor.buttons);
        setNavigationBarBackTitle(navigationBarDescriptor.backTitle);
    }

    public void setNavigationBarBackTitle(String backTitle)
    {
        createButtons();
        // A null title is shown as empty, so the back button still shows its glyph followed by a
        // space.
        String title = (backTitle != null) ? backTitle : "";
        mBackButton.setText(ClientUiMapping.GLYPH_BACK_PREFIX + " " + title);
        // The crumbtrail shows the bare title, with no glyph.
        mCrumbtrailButton.setText(title);
    }

    public void setNavigationBarListener(INavigationBarListener navigationBarListener)
    {
        mNavigationBarListener = navigationBarListener;
    }

    public void setNavigationBarTextColor(TextColorSet textColors)
    {
        createButtons();
        // Only the three buttons take the new colour. The section tabs keep the
        // ClientUiCommon.textColors colour they were given when made.
        mBackButton.setTextColor(textColors.getColor());
        mCrumbtrailButton.setTextColor(textColors.getColor());
        mCloseButton.setTextColor(textColors.getColor());
    }

    /**
     * Shows the main sections (and, with user profiles on, the profiles button) as the bar's
     * tabs; the delegate's stack is where a section's screen opens.
     */
    public void setNavigationBarMainSections(NavigationStack.NavigationDelegate navigationDelegate, List<MainSectionDescriptor> mainSections, MainSectionDescriptor selectedMainSection)
    {
        mNavigationDelegate = navigationDelegate;
        // The tab container is made once and added to the frame; later calls only rebuild its
        // children.
        if (mSectionContainer == null)
        {
            mSectionContainer = new LinearLayout(getContext());
            mSectionContainer.setOrientation(LinearLayout.HORIZONTAL);
            mSectionContainer.setGravity(Gravity.CENTER);
            addView(mSectionContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The views and both parallel lists are cleared together so that index i keeps matching.
        // The given list is copied, so changing it later does not change the tabs.
        mSectionContainer.removeAllViews();
        mSectionButtons.clear();
        mMainSections.clear();
        mMainSections.addAll(mainSections);

        // The loop variable is final, so each click listener holds its own section.
        for (final MainSectionDescriptor mainSection : mMainSections)
        {
            TextView button = createTextButton(getContext(), ClientUiMapping.getMainSectionTitle(mainSection, null, 0));
            button.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectMainSection(mainSection);
                }
            });
            mSectionContainer.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mSectionButtons.add(button);
        }

        // The profiles tab goes after the sections and stays outside mSectionButtons. Its tap
        // opens ProfileScreen instead of selecting a section.
        if (ClientUiCommon.userProfiles)
        {
            TextView profilesButton = createTextButton(getContext(), ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MAIN_HUB_PROFILES));
            profilesButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openProfiles();
                }
            });
            mSectionContainer.addView(profilesButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        // Runs after the rebuild so the new tabs get the selection state. A null or unknown
        // selection leaves every tab dimmed.
        setSelectedMainSection(selectedMainSection);
    }

    public MainSectionDescriptor getSelectedMainSection()
    {
        return mSelectedMainSection;
    }

    /**
     * Marks the section's tab as the current one, without opening anything.
     */
    public void setSelectedMainSection(MainSectionDescriptor mainSection)
    {
        mSelectedMainSection = mainSection;
        // Tab i is selected and shown at full alpha when section i equals the given one; otherwise
        // it is dimmed to 0.6. For example, sections [TV, GUIDE] with a new GUIDE descriptor give
        // alphas 0.6 and 1.
        for (int i = 0; i < mSectionButtons.size(); i++)
        {
            mSectionButtons.get(i).setSelected(mMainSections.get(i).equals(mainSection));
            mSectionButtons.get(i).setAlpha(mMainSections.get(i).equals(mainSection) ? 1f : 0.6f);
        }
    }

    /**
     * The screen a section opens: the hub's sections show in the main hub, the guide and search
     * have their screens; null for a section without a screen.
     */
    public static Class<? extends Screen> getMainSectionScreen(MainSectionType mainSectionType)
    {
        // SETTINGS and WEB_STORE fall to the default case and get null, so selectMainSection
        // declines them.
        switch (mainSectionType)
        {
            case TV:
            case LIBRARY:
            case STORE:
            case CUSTOM_SECTION:
            case IA_SECTION:
                return MainHubScreen.class;
            case GUIDE:
                return GuideScreen.class;
            case SEARCH:
                return SearchScreen.class;
            default:
                return null;
        }
    }

    /**
     * Opens the section's screen: a hub section goes back to the root screen, which shows it (the
     * main hub replaces another root); the guide and search open above the current screen.
     * Returns false, doing nothing, for the current section or a section without a screen.
     */
    public boolean selectMainSection(MainSectionDescriptor mainSection)
    {
        // Selecting the current section again is refused before any screen is touched.
        if ((mainSection == null) || mainSection.equals(mSelectedMainSection))
        {
            return false;
        }
        Class<? extends Screen> screenClass = getMainSectionScreen(mainSection.mainSectionType);
        NavigationStack navigationStack = (mNavigationDelegate != null) ? mNavigationDelegate.getNavigationStack() : null;
        // With no delegate, no stack, or an empty stack there is nothing to navigate, so the call
        // declines.
        if ((screenClass == null) || (navigationStack == null) || (navigationStack.size() == 0))
        {
            return false;
        }

        try
        {
            // The guide and search are pushed with no arguments, and the selected tab does not
            // change on this path.
            if (screenClass != MainHubScreen.class)
            {
                navigationStack.push(screenClass, new ArrayList<Object>());
                return true;
            }

            // The pop runs before the root is read, so the check below sees the stack after going
            // back.
            navigationStack.popTo(navigationStack.size() - 1);
            Screen rootScreen = navigationStack.getScreenAt(0);
            // If the root is already a main hub showing its content view, the section is switched
            // in place with no new screen. Otherwise the root is replaced by a MainHubScreen that
            // gets the section as its only argument.
            if ((screenClass == MainHubScreen.class) && (rootScreen instanceof MainHubScreen) && (rootScreen.getView(ScreenSlot.CONTENT) instanceof MainHubContentView))
            {
                setSelectedMainSection(mainSection);
                ((MainHubContentView) rootScreen.getView(ScreenSlot.CONTENT)).showMainSection(mainSection);
            }
            else
            {
                setSelectedMainSection(mainSection);
                navigationStack.replace(screenClass, Arrays.asList(mainSection));
            }
            return true;
        }
        catch (Exception e)
        {
            // Any failure from the stack or the hub is logged and reported as false, instead of
            // being thrown into the click handler.
            Logger.logException(e);
            return false;
        }
    }

    /**
     * Does nothing without a stack. Otherwise the profile screen gets a bar with only BACK, titled
     * with the current section.
     */
    private void openProfiles()
    {
        NavigationStack navigationStack = (mNavigationDelegate != null) ? mNavigationDelegate.getNavigationStack() : null;
        if (navigationStack != null)
        {
            navigationStack.push(ProfileScreen.class, Arrays.asList(createBackDescriptor()));
        }
    }

    private NavigationBarDescriptor createBackDescriptor()
    {
        // The title comes from the section selected at the moment of the push, which may be null.
        String backTitle = ClientUiMapping.getMainSectionTitle(mSelectedMainSection, null, 0);
        return new NavigationBarDescriptor(new NavigationBarButtonType[]{NavigationBarButtonType.BACK}, backTitle);
    }

    private void createButtons()
    {
        // This guard makes the method run only once; all three button fields are set together
        // below.
        if (mButtonContainer != null)
        {
            return;
        }
        Context context = getContext();
        mButtonContainer = new LinearLayout(context);
        mButtonContainer.setOrientation(LinearLayout.HORIZONTAL);
        mButtonContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Added to the frame after any section container already there, so it is drawn above it.
        addView(mButtonContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackButton = createButton(context, ClientUiMapping.GLYPH_BACK_PREFIX, NavigationBarButtonType.BACK);
        mButtonContainer.addView(mBackButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mCrumbtrailButton = createButton(context, "", NavigationBarButtonType.CRUMBTRAIL);
        // Zero width with weight 1 makes the crumbtrail take all the remaining width, which pushes
        // CLOSE to the end of the row.
        mButtonContainer.addView(mCrumbtrailButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mCloseButton = createButton(context, ClientUiMapping.GLYPH_CLOSE, NavigationBarButtonType.CLOSE);
        mButtonContainer.addView(mCloseButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createButton(Context context, String text, final NavigationBarButtonType buttonType)
    {
        TextView button = createTextButton(context, text);
        button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The listener is asked first. When it is missing or returns false, the press goes
                // to the Activity's back press, whichever button was pressed, CLOSE and CRUMBTRAIL
                // included. Outside an Activity context, an unhandled press does nothing.
                boolean handled = (mNavigationBarListener != null) && mNavigationBarListener.onNavigationBarButtonClicked(buttonType, null);
                if (!handled && (getContext() instanceof Activity))
                {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        return button;
    }

    private static TextView createTextButton(Context context, String text)
    {
        TextView button = new TextView(context);
        button.setText(text);
        button.setSingleLine(true);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTextColor(ClientUiCommon.textColors.getColor());
        // The size is set in pixels only when configured above zero; otherwise the TextView keeps
        // its default size.
        if (ClientUiCommon.statusBarTextFontSize > 0)
        {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.statusBarTextFontSize);
        }
        // Relative padding puts the side margin at start and end, so it mirrors in right-to-left
        // layouts.
        button.setPaddingRelative(ClientUiCommon.statusBarSideMargin, 0, ClientUiCommon.statusBarSideMargin, 0);
        return button;
    }
}
