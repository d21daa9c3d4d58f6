/*
 * Shows installed apps as rows with icon, name and a "version size" subtitle; tapping a row opens
 * the app's details, and tapping its button starts the system uninstall screen. Before launching
 * the delete intent, the row's action registers a package-removed receiver and stores the package
 * name and row position in shared fields. When a matching removal broadcast arrives, the receiver
 * drops that row from the list and unregisters itself. A later button tap overwrites both fields,
 * so only the latest pending uninstall is matched.
 */
package com.solderia.fboo.im.apps.uninstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.apps.model.AppInfo;
import com.solderia.fboo.util.AppDetailsOpener;

import java.util.List;

public class AppUninstallAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppInfo> items;
    private String packageName;
    private int selectedPosition;

    /**
     * Matches broadcasts by the data string "package:<name>", the form Uri.fromParts builds in the
     * uninstall action.
     */
    private BroadcastReceiver uninstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (("package:" + packageName).equals(intent.getDataString())
                && Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {

                // remove the selected item from recycler
                if (selectedPosition >= items.size() || selectedPosition < 0) {
                    return;
                }

                items.remove(selectedPosition);
                notifyItemRemoved(selectedPosition);
                // Later rows shift down by one; rebinding all rows refreshes the position each
                // row's button lambda captured.
                notifyItemRangeChanged(0, items.size());
            }

            context.unregisterReceiver(this);
        }
    };

    /**
     * The list is kept by reference and removed from directly, so the caller's list shrinks too.
     */
    public AppUninstallAdapter(Context context, List<AppInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppInfo item = items.get(position);

        viewHolder.setIcon(item.getIcon());
        viewHolder.setTitle(item.getName());
        viewHolder.setSubtitle(item.getVersionName(), item.getSize());
        // The lambda captures this row's position and item at bind time and copies them into the
        // adapter fields the receiver reads.
        viewHolder.setUninstallAction(() -> {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            // Registered before the delete screen opens, so the receiver is in place before any
            // removal broadcast.
            context.registerReceiver(uninstallReceiver, filter);

            packageName = item.getPackageName();

            selectedPosition = position;

            Uri uri = Uri.fromParts("package", this.packageName, null);
            Intent intent = new Intent(Intent.ACTION_DELETE, uri);
            context.startActivity(intent);
        });
        viewHolder.itemView.setOnClickListener(view -> {
            AppDetailsOpener.open(context, item.getPackageName());
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters from the XML root are not applied.
        View view = View.inflate(context, R.layout.bn, null);
        return new AppViewHolder(view);
    }

    private interface UninstallAction {
        void onAction();
    }

    /**
     * The button forwards to whatever UninstallAction was set last, so a recycled holder runs the
     * action of its most recent bind.
     */
    private class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;

        private TextView subtitleView;

        private TextView titleView;

        private Button uninstallButton;

        private UninstallAction uninstallAction;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);

            bindViews(itemView);
            attachClickListener();
        }

        private void attachClickListener() {
            uninstallButton.setOnClickListener(this);
        }

        private void bindViews(View view) {
            iconView = view.findViewById(R.id.bl);
            subtitleView = view.findViewById(R.id.bm);
            titleView = view.findViewById(R.id.bo);
            uninstallButton = view.findViewById(R.id.od);
        }

        public void setIcon(Drawable drawable) {
            iconView.setImageDrawable(drawable);
        }

        public void setUninstallAction(UninstallAction action) {
            this.uninstallAction = action;
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setSubtitle(String version, String size) {
            // String.concat throws a NullPointerException if either version or size is null.
            subtitleView.setText(version.concat(" ").concat(size));
        }

        @Override
        public void onClick(View view) {
            if (uninstallAction != null) {
                uninstallAction.onAction();
            }
        }
    }
}
