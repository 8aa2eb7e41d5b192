/*
 * Gives a guide list entry its display text as a localized string.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

public interface IGuideUIListItem{
    String getLocalizedString();
}
