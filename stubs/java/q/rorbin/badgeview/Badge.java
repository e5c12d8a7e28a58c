// Stand-in for BadgeView (q.rorbin:badgeview, not on Maven Central): a number badge on a view.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int number);


    Badge setBadgeGravity(int gravity);
}
