// Stand-in for BadgeView (q.rorbin:badgeview, not on Maven Central): a red number added to the
// target view (when it is a ViewGroup), hidden while the number is 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setTextSize(10);
        setVisibility(GONE);
    }

    /**
     * Targets that are not ViewGroups get no badge in this stub, while the library's bindTarget
     * badges a view of any kind.
     */
    public Badge bindTarget(View target) {
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        setGravity(gravity);
        return this;
    }
}
