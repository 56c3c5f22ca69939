/*
 * Builds content-click events through create or createAtPosition. Each event holds its source, id,
 * position and content type, and toString joins them with spaces.
 */
package com.dormevio.zhiyue.android.view.stats;

/** Content-click events: where the click came from, what was clicked and at which position. */
public class StatEvents {

    public enum Source {
        MESSAGE_NOTICE
    }

    public enum ContentType {
        UNKNOW, NORMAL, PRODUCT
    }

    public static class Event {
        public final Source source;
        public final String id;
        public final int position;
        public final ContentType contentType;
        /**
         * The only mutable field; it is set after creation, if at all.
         */
        public String detail;

        Event(Source source, String id, int position, ContentType contentType) {
            this.source = source;
            this.id = id;
            this.position = position;
            this.contentType = contentType;
        }

        @Override
        public String toString() {
            // The detail is added only when it is set. For example, MESSAGE_NOTICE with id "7", no
            // position and type NORMAL prints "MESSAGE_NOTICE 7 -1 NORMAL".
            return source + " " + id + " " + position + " " + contentType + (detail != null ? " " + detail : "");
        }
    }

    public static Event create(Source source, String id, ContentType contentType) {
        // Events with no position get -1.
        return createAtPosition(source, id, -1, contentType);
    }

    public static Event createAtPosition(Source source, String id, int position, ContentType contentType) {
        return new Event(source, id, position, contentType);
    }
}
