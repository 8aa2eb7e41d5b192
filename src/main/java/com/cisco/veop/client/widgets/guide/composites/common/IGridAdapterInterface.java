/*
 * Lets a horizontally scrolled guide list map a pixel offset to an item index plus a pixel offset
 * tied to that item, returned as a mutable Position. In TimeSlotAdapter that offset is the item's
 * start minus the requested offset.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

public interface IGridAdapterInterface {

    class Position{
        private int position;
        private int offset;

        public Position(int position, int offset) {

            this.position = position;
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        public int getPosition() {
            return position;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    Position getPositionForOffset(int offsetX);
}
