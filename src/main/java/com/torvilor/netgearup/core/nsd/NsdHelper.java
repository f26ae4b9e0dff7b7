/*
 * Runs DNS-SD discovery for the _mywifiext._tcp. service type, resolves each service found, stores
 * qualifying devices as Extender objects in routerStatusModel.extServiceHashMap keyed by IP
 * address, and then asks navController to refresh the UI. The lifecycle-named methods pair up:
 * onCreate and onResume take the multicast lock and register a freshly built discovery listener,
 * while onPause and onDestroy release the lock and onDestroy also stops discovery. Found services
 * go through resolveService into serviceResolved and saveIfExt. Failed resolves enter a retry loop
 * bounded by a shared counter, and lost services are removed from the map before discovery is
 * restarted.
 */
package com.torvilor.netgearup.core.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;

import java.net.InetAddress;

// service discovery code
public class NsdHelper
{
    /**
     * Always the listener most recently built by getDiscoveryListener, because each call replaces
     * it; stop calls read this field, so it must be read before a new listener is built.
     */
    @NonNull
    NsdManager.DiscoveryListener mDiscoveryListener;
    /**
     * One counter shared by all services: the first-attempt listener resets it to 0 on failure and
     * retryResolveService raises it up to 10.
     */
    protected int resolveRetry;
    protected final RouterStatusModel routerStatusModel;
    /**
     * Starts as the injected manager but is replaced by the context's NSD system service each time
     * initializeNsdManager runs, which happens before every discover and resolve call.
     */
    @NonNull
    protected NsdManager nsdManager;
    private final Context context;
    protected final NavController navController;

    public NsdHelper(@NonNull NsdManager nsdManager, @NonNull RouterStatusModel routerStatusModel, @NonNull Context context, @NonNull NavController navController) {
        this.mDiscoveryListener = getDiscoveryListener();
        this.nsdManager = nsdManager;
        this.routerStatusModel = routerStatusModel;
        this.context = context;
        this.navController = navController;
        // Clears the shared extender map so entries recorded before this helper existed do not
        // survive.
        this.routerStatusModel.extServiceHashMap.clear();
        this.resolveRetry = 0;
    }

    public void onCreate()
    {
        NetworkUtils.acquireMulticastLock(context);

        initializeNsdManager();
        // Passes a freshly built listener, which also becomes mDiscoveryListener, so onResume and
        // onDestroy later stop exactly this registration.
        nsdManager.discoverServices("_mywifiext._tcp.", NsdManager.PROTOCOL_DNS_SD, getDiscoveryListener());
    }

    public void onResume()
    {

        // Stops the previous registration first, using the listener stored before
        // getDiscoveryListener below replaces it; an unregistered listener makes the framework
        // throw, which stopServiceDiscovery catches and logs.
        stopServiceDiscovery("onResume", mDiscoveryListener);
        NetworkUtils.acquireMulticastLock(context);

        initializeNsdManager();

        nsdManager.discoverServices("_mywifiext._tcp.", NsdManager.PROTOCOL_DNS_SD, getDiscoveryListener());
    }

    public void onPause()
    {
        // Only the multicast lock is released here; discovery keeps running until onResume
        // restarts it or onDestroy stops it.
        NetworkUtils.releaseMulticastLock();
    }

    public void onDestroy()
    {
        stopServiceDiscovery("onDestroy", mDiscoveryListener);
        NetworkUtils.releaseMulticastLock();
    }

    @NonNull
    public NsdManager.DiscoveryListener getDiscoveryListener()
    {
        NtgrEventManager.sendDebugLog("GetDiscoveryListener", "started");
        mDiscoveryListener = new NsdManager.DiscoveryListener()
        {

            @Override
            public void onDiscoveryStarted(String regType)
            {
                NtgrLogger.ntgrLog("NsdHelper", "Service discovery started");
                NtgrEventManager.sendDebugLog("GetDiscoveryListener", "onDiscoveryStarted");
            }

            @Override
            public void onServiceFound(@NonNull NsdServiceInfo service)
            {
                NtgrEventManager.sendDebugLog("GetDiscoveryListener", "onServiceFound, " + service);
                NtgrLogger.ntgrLog("NsdHelper", "Service discovery success : " + service);
                NtgrLogger.ntgrLog("NsdHelper", "Host = " + service.getServiceName());
                NtgrLogger.ntgrLog("NsdHelper", "Port = " + service.getPort());

                initializeNsdManager();
                // Each found service gets a new MyResolveListener, whose failure path starts the
                // retry chain with the counter reset.
                nsdManager.resolveService(service, new MyResolveListener());
            }

            @Override
            public void onServiceLost(@NonNull NsdServiceInfo service)
            {
                //  When the network service is no longer available.
                NtgrEventManager.sendDebugLog("GetDiscoveryListener", "onServiceLost, " + service);
                NtgrLogger.ntgrLog("NsdHelper", "Service lost" + service);
                // The map is keyed by address, so the lost service is matched by name instead:
                // every extender whose name equals the lost service's name is dropped.
                removeHost(service.getServiceName());
                NtgrLogger.ntgrLog("NsdHelper", "onServiceLost Service hashmap size: " +routerStatusModel.extServiceHashMap.size());
                navController.updateUIAccToExtenderHashmap();
                // Re-trigger discovery
                onResume();
            }

            @Override
            public void onDiscoveryStopped(String serviceType)
            {
                NtgrEventManager.sendDebugLog("GetDiscoveryListener", "onDiscoveryStopped");
                NtgrLogger.ntgrLog("NsdHelper", "Discovery stopped: " + serviceType);
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode)
            {
                NtgrEventManager.sendDebugLog("GetDiscoveryListener", "onStartDiscoveryFailed, " + errorCode);
                NtgrLogger.ntgrLog("NsdHelper", "onStartDiscoveryFailed: Error code:" + errorCode);
                // Tries to unregister this listener after a failed start; if it was never
                // registered, the exception is caught inside stopServiceDiscovery.
                stopServiceDiscovery("onStartDiscoveryFailed", this);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode)
            {
                NtgrEventManager.sendDebugLog("GetDiscoveryListener", "onStopDiscoveryFailed, " + errorCode);
                NtgrLogger.ntgrLog("NsdHelper", "onStopDiscoveryFailed: Error code:" + errorCode);

                stopServiceDiscovery("onStopDiscoveryFailed", this);
            }
        };
        return mDiscoveryListener;
    }

    /**
     * Listener for the first resolve attempt of a service. Its failure resets resolveRetry to 0
     * before retrying, giving each newly failing service a full retry budget, while the retry
     * listeners keep counting.
     */
    protected class MyResolveListener implements NsdManager.ResolveListener
    {
        @Override
        public void onResolveFailed(@NonNull NsdServiceInfo serviceInfo, int errorCode)
        {
            resolveRetry = 0;
            resolveFailed(serviceInfo, errorCode);
        }

        @Override
        public void onServiceResolved(@NonNull NsdServiceInfo serviceInfo)
        {
            serviceResolved(serviceInfo);
        }
    }

    /**
     * Stop service discovery
     *
     * @param methodName  from where it is called
     * @param listener    mDiscoveryListener
     */
    protected void stopServiceDiscovery(String methodName, NsdManager.DiscoveryListener listener)
    {
        try
        {
            NtgrEventManager.sendDebugLog("StopServiceDiscovery", methodName + "-> started");
            // IllegalArgumentException and NullPointerException are swallowed, so callers may stop
            // a listener that was never registered or is already stopped without crashing.
            nsdManager.stopServiceDiscovery(listener);
        }
        catch (IllegalArgumentException | NullPointerException exception)
        {
            NtgrEventManager.sendDebugLog("StopServiceDiscovery", methodName + "-> fail " + exception.getCause());
            NtgrLogger.ntgrLog("NsdHelper", methodName + " catch Exception", exception);
        }
    }

    private void retryResolveService(NsdServiceInfo serviceInfo)
    {
        NsdManager.ResolveListener resolveListener;
        initializeNsdManager();

        // retry resolving at most 10 times
        if (resolveRetry < 10)
        {
            // Example: after the first failure the counter is 0, so retries run with values 1
            // through 10; the next failure finds 10 and the chain ends silently.
            resolveRetry = resolveRetry + 1;
            resolveListener = new NsdManager.ResolveListener()
            {
                @Override
                public void onResolveFailed(@NonNull NsdServiceInfo serviceInfo, int errorCode)
                {
                    resolveFailed(serviceInfo, errorCode);
                }

                @Override
                public void onServiceResolved(@NonNull NsdServiceInfo serviceInfo)
                {
                    serviceResolved(serviceInfo);
                }
            };

            // The anonymous listener routes back into resolveFailed and serviceResolved without
            // resetting the counter, which is what bounds the loop.
            nsdManager.resolveService(serviceInfo, resolveListener);
        }

    }

    protected void resolveFailed(@NonNull NsdServiceInfo serviceInfo, int errorCode)
    {
        // Called when the resolve fails. Use the error code to debug.
        NtgrLogger.ntgrLog("NsdHelper", "Resolve failed " + errorCode);
        NtgrLogger.ntgrLog("NsdHelper", "Service = " + serviceInfo);
        retryResolveService(serviceInfo);
    }

    protected void serviceResolved(@NonNull NsdServiceInfo serviceInfo)
    {
        String modelName = "", deviceName ="";

        NtgrLogger.ntgrLog("NsdHelper", "Resolve Succeeded. " + serviceInfo);
        NtgrLogger.ntgrLog("NsdHelper", "Service Name = " +  serviceInfo.getServiceName());
        // TXT attributes arrive as byte arrays and are decoded with the platform default charset;
        // a missing mac, modelname or devname key leaves an empty string, so saveIfExt never gets
        // null from here.
        String macAddress =  serviceInfo.getAttributes().get("mac")!=null?
                new String(serviceInfo.getAttributes().get("mac")):"";
        if( serviceInfo.getAttributes().get("modelname") != null){
            modelName = new String( serviceInfo.getAttributes().get( "modelname"));
        }
        if (serviceInfo.getAttributes().get("devname") != null){
            deviceName = new String(serviceInfo.getAttributes().get("devname"));
        }

        saveIfExt(serviceInfo.getServiceName(), serviceInfo.getHost(), serviceInfo.getPort(), macAddress, modelName, deviceName);

        NtgrLogger.ntgrLog("NsdHelper", "onServiceResolved, ModelName: " + modelName + ", DeviceName: " + deviceName);
        NtgrLogger.ntgrLog("NsdHelper", "onServiceResolved Service hashmap size: " +routerStatusModel.extServiceHashMap.size());
        // The UI is refreshed after every successful resolve, even when saveIfExt stored nothing.
        navController.updateUIAccToExtenderHashmap();
    }


    // will save Extender to global extender hashtable
    private void saveIfExt(@NonNull String serviceName, @NonNull InetAddress hostInetAddress, int port, @NonNull String mac, @Nullable String modelName, @NonNull String devName)
    {
        // Nothing is stored unless the current router status says an mDNS lookup is needed.
        if (ProductTypeUtils.isMDNSCallNeeded(routerStatusModel))
        {
            if (!TextUtils.isEmpty(modelName))
            {
                NtgrLogger.ntgrLog("NsdHelper", "saveIfExt modelname: " + modelName);
                // make sure it's a valid device by checking if it's a supported router
                if(RouterVersionHelper.getSupportedRouter(modelName, ((NetgearUpApp)context).getConfigModel().getSupportedRouters()) != null){
                    NtgrLogger.ntgrLog("NsdHelper", "saveIfExt modelname: "+modelName+", supported router");
                    saveExtHashMap(serviceName, hostInetAddress, port, mac, modelName, devName);
                }
            }
            else if (serviceName.contains("ext"))
            {
                NtgrLogger.ntgrLog("NsdHelper", "saveIfExt modelname not exist");
                // Without a model name, the service name alone decides: any name containing the
                // lowercase text "ext" is stored.
                saveExtHashMap(serviceName, hostInetAddress, port, mac, modelName, devName);
            }
            else{
                NtgrLogger.ntgrLog("NsdHelper", "No action required");
            }
        }
    }

    private void saveExtHashMap(@NonNull String serviceName, @NonNull InetAddress hostInetAddress, int port, @NonNull String mac, @Nullable String modelName, @NonNull String devName)
    {
        routerStatusModel.extServiceHashMap.put(hostInetAddress.toString().replaceAll("[^\\d.]", ""), new Extender(serviceName, hostInetAddress.toString().replaceAll("[^\\d.]", ""), port, mac, modelName, devName));
    }


    protected void removeHost(@Nullable String host)
    {
        if (routerStatusModel.extServiceHashMap != null && routerStatusModel.extServiceHashMap.size() > 0)
        {
            for (Extender extender : routerStatusModel.extServiceHashMap.values())
            {
                if (extender.name.equals(host))
                {
                    // hostAddress holds the same string saveExtHashMap used as the key, so
                    // removing by it drops the matching entry.
                    routerStatusModel.extServiceHashMap.remove(extender.hostAddress);
                }
            }

        }

    }

    protected void initializeNsdManager()
    {
        if (context != null)
            nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }
}
