/*
 * Copies the content filters configured for one IA section and mode into the matching
 * ClientUiCommon map, at most once per section. A holder given through setConfiguration supplies
 * three filter maps: one for KIDS, one for GUEST and one for every other mode. parse picks the
 * source and target pair by the mode string and fills a target entry only when it is still absent.
 * Calls made before setConfiguration change nothing.
 */
package com.cisco.veop.sf_ui.config_parser;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.widgets.NavigationBarView;

import java.util.List;
import java.util.Map;

/**
 * Gives the hub the section configuration of a mode: before AppCache reads the content filters of a
 * section for a mode (a ClientUiCommon.Modes name), parse puts the filters the loaded UI
 * configuration sets for that section and mode into ClientUiCommon's map of that mode.
 */
public class ConfigParser {

    /**
     * Shared static state, null until setConfiguration runs, which keeps parse a no-op.
     */
    private static ClientUiConfiguration.UiConfigHolder sConfiguration = null;

    static void setConfiguration(final ClientUiConfiguration.UiConfigHolder configuration) {
        sConfiguration = configuration;
    }

    public static void parse(final NavigationBarView.MainSectionDescriptor section, final String mode) {
        // Sections that are not IAMainSectionDescriptor have no configured filters, so they return
        // without touching any map.
        if (sConfiguration == null || !(section instanceof NavigationBarView.IAMainSectionDescriptor)) {
            return;
        }
        final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> configured;
        final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> target;
        // Any other mode string, null included, falls through to the default pair, since equals on
        // a null argument is false.
        if (String.valueOf(ClientUiCommon.Modes.KIDS).equals(mode)) {
            configured = sConfiguration.kidsContentFilters;
            target = ClientUiCommon.kidsIaSectionToContentFiltersMap;
        } else if (String.valueOf(ClientUiCommon.Modes.GUEST).equals(mode)) {
            configured = sConfiguration.guestContentFilters;
            target = ClientUiCommon.guestIaSectionToContentFiltersMap;
        } else {
            configured = sConfiguration.contentFilters;
            target = ClientUiCommon.iaSectionToContentFiltersMap;
        }
        final NavigationBarView.IAMainSectionDescriptor iaSection = (NavigationBarView.IAMainSectionDescriptor) section;
        final List<MainHubContentView.MainSectionContentFilterDescriptor> filters = configured.get(iaSection);
        // An existing entry is never overwritten, so a value already in the target wins over the
        // configuration. A section missing from the configuration leaves the target unchanged.
        if (filters != null && !target.containsKey(iaSection)) {
            target.put(iaSection, filters);
        }
    }
}
