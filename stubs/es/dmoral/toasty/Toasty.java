// Stand-in for the Toasty library (es.dmoral.toasty): toasts coloured by kind, with an optional icon.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.rgb(56, 142, 60), android.R.drawable.checkbox_on_background);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.rgb(63, 81, 181), android.R.drawable.ic_dialog_info);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.rgb(255, 160, 0), android.R.drawable.ic_dialog_alert);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.rgb(211, 47, 47), android.R.drawable.ic_delete);
    }

    /**
     * Builds a plain coloured TextView with a system icon, where Toasty inflates its own toast
     * layout and icons.
     */
    private static Toast make(Context context, CharSequence message, int duration, boolean withIcon, int color, int icon) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        if (withIcon) view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        toast.setView(view);
        return toast;
    }
}
