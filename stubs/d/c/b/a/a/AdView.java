// Stand-in for the ad SDK's banner view (ad services are not rebuilt here): a() takes a request,
// b() pauses and c() resumes; no ad is ever fetched, so the banner stays empty.
package d.c.b.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e_2 request) {
    }

    public void b() {
    }

    public void c() {
    }
}
