/*
 * Rewrites HTML so embedded images scale to their container: the text is parsed with Jsoup, each
 * img element gets width and height attributes, and the whole document is serialized back. Callers
 * reach it through the static companion instance, which holds no state.
 */
package app.base.util;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class HtmlUtils {

    public static final HtmlCompanion companion = new HtmlCompanion(null);

    public static final class HtmlCompanion {
        public HtmlCompanion() {
        }

        public HtmlCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Makes every image in the HTML fill the available width.
        public final String resizeImages(String htmlMsg) {
            Intrinsics.checkParameterIsNotNull(htmlMsg, "htmlMsg");
            // Jsoup.parse wraps fragments in html, head and body elements, so the returned string
            // is a full document even when the input is a snippet.
            Document parse = Jsoup.parse(htmlMsg);
            Elements elements = parse.getElementsByTag("img");
            Iterator<Element> iterator = elements.iterator();
            while (iterator.hasNext()) {
                // Any existing width and height attributes are overwritten. With no img tags the
                // loop is skipped, and the returned text is just the reserialized document.
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
            String html = parse.toString();
            Intrinsics.checkExpressionValueIsNotNull(html, "parse.toString()");
            return html;
        }
    }
}
