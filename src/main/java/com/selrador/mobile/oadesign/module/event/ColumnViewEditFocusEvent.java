/*
 * Groups two nested event types that pair an eventTag with a field name; HasFocus adds a frgTag,
 * while ClearFocus carries only the tag and name.
 */
package com.selrador.mobile.oadesign.module.event;

public class ColumnViewEditFocusEvent {

    public static class ClearFocus {
        public long eventTag;
        public String fieldName;

        /**
         * Leaves eventTag at 0 and fieldName null until they are assigned directly.
         */
        public ClearFocus() {
        }

        public ClearFocus(long eventTag, String fieldName) {
            this.eventTag = eventTag;
            this.fieldName = fieldName;
        }
    }

    public static class HasFocus {
        public long eventTag;
        public String frgTag;
        public String fieldName;

        public HasFocus(long eventTag, String frgTag, String fieldName) {
            this.eventTag = eventTag;
            this.frgTag = frgTag;
            this.fieldName = fieldName;
        }
    }
}
