// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:PSImgTxtMsg")
public class PublicServiceRichContentMessage extends MessageContent {

    public static class RichContentItem {
        private final String title;
        private final String url;

        public RichContentItem(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    private final RichContentItem message;

    public PublicServiceRichContentMessage(RichContentItem message) {
        this.message = message;
    }

    public RichContentItem getMessage() {
        return message;
    }
}
