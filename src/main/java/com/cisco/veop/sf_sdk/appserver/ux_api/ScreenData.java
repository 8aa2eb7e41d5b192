/*
 * Holds one screen's description: name, title, subtitle, outgoing action links, embedded objects,
 * a menu item, flags, UI direction and label. The copy constructor gives the copy its own
 * containers but shares the menu item. Deserialization passes through that constructor so the
 * transient embedded map exists again.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScreenData implements Serializable {
	private String name = "";
	private String title;
	private String subtitle;
	public final List<DmAction> links = new LinkedList<DmAction>();
	/**
	 * Transient, so it is not serialized; after deserialization this final field is null until
	 * readResolve replaces the object.
	 */
	public final transient Map<String, Object> embedded = new HashMap<String, Object>();
	public final DmMenuItem menuItem;
	private int flags;
	private String uiDirection;
	private String label;

	public ScreenData() {
		menuItem = DmMenuItem.obtainInstance();
	}

	/**
	 * Copies links and embedded into this instance's own containers, though their elements are
	 * shared. It keeps the same menu item object and leaves title and subtitle unset.
	 */
	public ScreenData(ScreenData aScreenData) {
		setName(aScreenData.getName());
		links.addAll(aScreenData.links);
		// A deserialized source has a null embedded map, since field initializers do not run for
		// it.
		if (aScreenData.embedded != null) {
			embedded.putAll(aScreenData.embedded);
		}
		menuItem = aScreenData.getMenuItem();
		flags = aScreenData.flags;
		this.uiDirection = aScreenData.uiDirection;
		this.label = aScreenData.label;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

    public final void setFlags(int flags) {
		this.flags = flags;
	}

	public final int getFlags() {
		return this.flags;
	}

	public final DmMenuItem getMenuItem() {
		return menuItem;
	}

	@Override
	public String toString() {
		return "ScreenData: embedded=" + embedded.toString() + ", links=" + links.toString() + ", uiDirection=" + uiDirection;
	}

	public String getUiDirection() {
		return uiDirection;
	}

	public void setUiDirection(String uiDirection) {
		this.uiDirection = uiDirection;
	}

	/**
	 * Returns null when no direction has been set, true only for exactly "RTL" (case-sensitive),
	 * and false for any other value such as "LTR".
	 */
	public Boolean isRtl() {
		if (uiDirection == null) {
			return null;
		} else {
			return "RTL".equals(uiDirection);
		}
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Replaces each deserialized instance with a copy whose embedded map is a fresh empty one;
	 * title and subtitle are set here because the copy constructor skips them.
	 */
	private Object readResolve() {
		ScreenData copy = new ScreenData(this);
		copy.title = title;
		copy.subtitle = subtitle;
		return copy;
	}
}
