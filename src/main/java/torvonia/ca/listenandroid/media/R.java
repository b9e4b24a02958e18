package torvonia.ca.listenandroid.media;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_forward = 2131231073;
        public static final int ic_next = 2131231265;
        public static final int ic_rewind = 2131231297;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int automotive_app_desc = 2132213760;

        private xml() {
        }
    }
}
