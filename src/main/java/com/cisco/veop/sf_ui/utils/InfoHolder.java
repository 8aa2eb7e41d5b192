/*
 * Keeps one process-wide MetaInfo in a static field that any code can read or replace, and defines
 * two mutable value types. MetaInfo carries display text, an image URL, a language and a favorite
 * flag. PositionInfo carries a position, a label and start and end times. InfoHolder stores only a
 * MetaInfo; PositionInfo is declared here but never held by it.
 */
package com.cisco.veop.sf_ui.utils;

/**
 * Holds a globally shared {@link MetaInfo} instance.
 */
public class InfoHolder {

    /**
     * Replaces the shared reference; code that fetched the previous instance keeps using that
     * object, not this one.
     */
    public static void setInfo(MetaInfo info) {
        InfoHolder.info = info;
    }

    /**
     * Returns null until setInfo is first called, because the static field has no initializer.
     */
    public static MetaInfo getInfo() {
        return info;
    }

    private static MetaInfo info;

    /**
     * The string fields start as empty strings, so a fresh instance never returns null; setters
     * store the argument as given, so passing null makes that getter return null.
     */
    public static class MetaInfo {
        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        private String title = "";
        private String subtitle = "";
        private String description = "";
        private String imageUrl = "";
        private String language = "";
        private boolean favorite = false;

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

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final String getImageUrl() {
            return imageUrl;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final String getLanguage() {
            return language;
        }

        public final void setLanguage(String language) {
            this.language = language;
        }
    }

    /**
     * A new instance has position 0, start and end times 0 and an empty label.
     */
    public static class PositionInfo {
        public final int getPosition() {
            return position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        private int position = 0;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        private String label = "";

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        private long startTime = 0;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        private long endTime = 0;
    }

}
