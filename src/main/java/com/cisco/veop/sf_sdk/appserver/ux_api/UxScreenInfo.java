/*
 * Plain holder for a title, subtitle and footer plus a list of DmAction entries. The text fields
 * start as empty strings rather than null, and the public final actions list has no setter, so
 * callers fill it in place.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

import com.cisco.veop.sf_sdk.dm.DmAction;

import java.util.ArrayList;
import java.util.List;

public final class UxScreenInfo {
   public String title = "";
   public String subtitle = "";
   public String footer = "";
   public final List<DmAction> actions = new ArrayList<>();

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public final String getFooter() {
      return this.footer;
   }

   public final void setFooter(String footer) {
      this.footer = footer;
   }
}
