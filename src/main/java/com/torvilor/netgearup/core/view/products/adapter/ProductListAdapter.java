/*
 * Adapts a list of Extender and RemoteDeviceInfo entries into rows of one shared layout. Each
 * getView call reuses or inflates the row, sets a default hero image, then fills the row by
 * element type. The status dot's colour comes from routerStatusModel and, for remote devices, the
 * device's own online flag. A remote row that matches the current remote-mode serial number is
 * shown as checked, and its info icon sends the device id to
 * updateProductListAdapterInterface.showRemoveDialog.
 */
package com.torvilor.netgearup.core.view.products.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.OnboardingImages;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.nsd.Extender;
import com.torvilor.netgearup.core.remote.RemoteDeviceInfo;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import java.util.List;

/**
 * Elements that are neither Extender nor RemoteDeviceInfo get only the default hero image and no
 * other row content.
 */
public class ProductListAdapter<T> extends ArrayAdapter<T> {

    private final Context context;
    /**
     * The same list is passed to the superclass, so getItem(position) returns the element whose
     * type is checked here.
     */
    private final List<T> deviceInfoArrayList;
    private final ConfigModel configModel;
    /**
     * Read on every bind, so changes to internetAvailable or serialNumber appear the next time
     * rows are drawn.
     */
    public final RouterStatusModel routerStatusModel;
    /**
     * Receives remove requests from a remote row's info icon.
     */
    private final UpdateProductListAdapterInterface updateProductListAdapterInterface;

    /**
     * the constructor for product list adapter
     *
     * @param context           -> the context instance to resolve resources
     * @param deviceInfoArrayList   -> the list of devices to display in the adapter
     * @param configModel       -> an instance of {@link ConfigModel}
     * @param routerStatusModel -> an instance of {@link RouterStatusModel}
     */
    public ProductListAdapter(@NonNull final Context context,
                              @NonNull final List<T> deviceInfoArrayList,
                              @NonNull final ConfigModel configModel,
                              @NonNull final RouterStatusModel routerStatusModel,
                              @NonNull final UpdateProductListAdapterInterface updateProductListAdapterInterface) {
        // Layout id 0 is never used to build a view, because getView inflates
        // list_item_remote_device itself.
        super(context, 0, deviceInfoArrayList);
        this.context = context;
        this.deviceInfoArrayList = deviceInfoArrayList;
        this.configModel = configModel;
        this.routerStatusModel = routerStatusModel;
        this.updateProductListAdapterInterface = updateProductListAdapterInterface;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @Nullable final ViewGroup parent) {
        // A recycled row keeps the values and visibility from its last bind, so each branch below
        // resets what it shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_remote_device, parent, false);
        }
        final TextView productMode = convertView.findViewById(R.id.remote_model);
        final TextView productChecking = convertView.findViewById(R.id.remote_status);
        final TextView productSerialNumber = convertView.findViewById(R.id.remote_serial);
        final ImageView productStatus = convertView.findViewById(R.id.remote_online_icon);
        final ImageView productImage = convertView.findViewById(R.id.remote_hero);

        final ImageView productCheck = convertView.findViewById(R.id.remote_check);
        final ImageView remoteInfo = convertView.findViewById(R.id.remote_info);

        // The default image is set first so that a recycled row never shows the previous device's
        // picture; the branches below replace it.
        productImage.setImageResource(OnboardingImages.getRouterImage());

        if (deviceInfoArrayList.get(position) instanceof Extender) {
            final Extender extender = (Extender) getItem(position);
            // The serial number is hidden for extenders and made visible again in the remote
            // branch, so recycled rows switch correctly.
            productSerialNumber.setVisibility(View.GONE);
            if (extender != null) {
                productImage.setImageResource(routerStatusModel.getRouterHeroImage(extender.model));
                productMode.setText(extender.model);
                productChecking.setText(context.getResources().getString(R.string.connect_locally));
                // The device class is looked up against configModel's supported routers. An
                // extender class always gets a grey dot and shows its device name when that is not
                // empty. Any other class gets a green dot only when internet is available.
                if (ProductTypeUtils.isExtender(ProductTypeUtils.getDeviceClass(extender.model, configModel.getSupportedRouters()))) {
                    productStatus.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_shape_grey, context.getTheme()));
                    final String deviceName = extender.getDeviceName();
                    if (!TextUtils.isEmpty(deviceName)) {
                        productMode.setText(deviceName);
                    }
                } else {
                    if (routerStatusModel.internetAvailable) {
                        productStatus.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_shape_green, context.getTheme()));
                    } else {
                        productStatus.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_shape_grey, context.getTheme()));
                    }
                }
                // Extender rows offer no remove action.
                remoteInfo.setVisibility(View.GONE);
            }
        }
        // This is a separate check rather than an else, so each branch stands on its own type
        // test.
        if (deviceInfoArrayList.get(position) instanceof RemoteDeviceInfo) {
            final RemoteDeviceInfo remoteDeviceInfo = (RemoteDeviceInfo) getItem(position);
            productSerialNumber.setVisibility(View.VISIBLE);
            final View tinyLangRemoteCheck = convertView.findViewById(R.id.keep_remote_check);
            if (null != remoteDeviceInfo) {
                productImage.setImageResource(routerStatusModel.getRouterHeroImage(remoteDeviceInfo.getModel(), true));
                productMode.setText(remoteDeviceInfo.getModel());

                //verify router status
                if (routerStatusModel.internetAvailable && remoteDeviceInfo.getOnline().equals("true")) {
                    // The row is green only when internet is available and the device reports
                    // online as the exact string "true". For example, internetAvailable true with
                    // online "false" gives grey and the unavailable text. The tag keeps the chosen
                    // drawable id on the view so the state can be read back.
                    productChecking.setText(context.getResources().getString(R.string.remote_connection_available));
                    productStatus.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_shape_green, context.getTheme()));
                    productStatus.setTag(R.drawable.circle_shape_green);
                } else {
                    productChecking.setText(context.getResources().getString(R.string.remote_connection_unavailable));
                    productStatus.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_shape_grey, context.getTheme()));
                    productStatus.setTag(R.drawable.circle_shape_grey);
                }
                // The serial line is the formatted string filled with the hardware ID.
                productSerialNumber.setText(context.getResources().getString(R.string.remote_serial_number, remoteDeviceInfo.getHardwareID()));

                //the device currently connected in remote mode is shown as selected
                if (remoteDeviceInfo.getHardwareID().equals(routerStatusModel.serialNumber) && GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE)) {
                    // This overrides the availability text set above. It applies when the hardware
                    // ID equals routerStatusModel.serialNumber and the global mode is REMOTE. The
                    // checkmark then replaces the info icon and keep_remote_check, and other rows
                    // get the reverse.
                    productChecking.setText(context.getResources().getString(R.string.remote_connection));
                    productCheck.setVisibility(View.VISIBLE);
                    remoteInfo.setVisibility(View.GONE);
                    tinyLangRemoteCheck.setVisibility(View.GONE);
                } else {
                    tinyLangRemoteCheck.setVisibility(View.VISIBLE);
                    productCheck.setVisibility(View.GONE);
                    remoteInfo.setVisibility(View.VISIBLE);
                }
            }
            // The listener is set again on every bind, so a recycled row reports its current item;
            // a null item sends a null id.
            remoteInfo.setOnClickListener(view -> updateProductListAdapterInterface.showRemoveDialog(remoteDeviceInfo != null ? remoteDeviceInfo.getId() : null));
        }
        return convertView;
    }
}
