/*
 * Runs a runtime permission request as a chain: request sorts the permissions into held and
 * missing, askRational walks the missing ones through their handlers one at a time, and
 * requestPending asks the system for what is still undecided through a fragment attached for the
 * purpose. The result map is shared by all three steps and fills in that order, and its full
 * contents reach onGrant. with, addPermissions and the handlers must come before request, which
 * starts the chain.
 */
package com.garraria.bianque.utils.per;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限请求:
 * EasyPermission.with(activity).addPermissions(..).addRequestPermissionRationaleHandler(..).request(listener).
 * Permissions already held are GRANT at once. For each missing one that has a rationale handler
 * the handler decides through NextAction: NEXT asks for it, IGNORE leaves it DENIED without asking,
 * STOP ends the request with listener.onCancel(permission). The rest are asked for together
 * through a headless fragment, and listener.onGrant gets one result per permission.
 * Permission
 */
public class EasyPermission {
    /**
     * PermissionFragment checks this code before passing the system's answer on.
     */
    private static final int REQUEST_CODE = 1000;
    private static final String TAG = "EasyPermission";

    private Activity activity;
    private List<String> permissions = new ArrayList<>();
    private Map<String, RequestPermissionRationalListener> rationalListeners = new HashMap<>();
    /**
     * LinkedHashMap keeps the settling order: held permissions first, then ignored ones, then the
     * answers from the system dialog.
     */
    private Map<String, GrantResult> result = new LinkedHashMap<>();
    /**
     * Missing permissions in the order they were added, each once even if added twice.
     */
    private List<String> pending = new ArrayList<>();
    private PermissionRequestListener listener;

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission addPermissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public EasyPermission addRequestPermissionRationaleHandler(String permission, RequestPermissionRationalListener listener) {
        rationalListeners.put(permission, listener);
        return this;
    }

    public void request(PermissionRequestListener listener) {
        this.listener = listener;
        for (String permission : permissions) {
            // A held permission goes straight to GRANT and reaches neither a handler nor the
            // system dialog.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                result.put(permission, GrantResult.GRANT);
            } else if (!pending.contains(permission)) {
                pending.add(permission);
            }
        }
        askRational(0);
    }

    /**
     * Hands the missing permissions one after another to their rationale handlers, then asks.
     */
    private void askRational(final int index) {
        // Every handler has answered, so whatever is left is asked for.
        if (index >= pending.size()) {
            requestPending();
            return;
        }
        final String permission = pending.get(index);
        RequestPermissionRationalListener rational = rationalListeners.get(permission);
        // No handler counts as NEXT.
        if (rational == null) {
            askRational(index + 1);
            return;
        }
        rational.onRequestPermissionRational(permission,
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission), new NextAction() {
                    @Override
                    public void next(NextActionType actionType) {
                        switch (actionType) {
                            case IGNORE:
                                result.put(permission, GrantResult.DENIED);
                                askRational(index + 1);
                                break;
                            case NEXT:
                                askRational(index + 1);
                                break;
                            case STOP:
                                // No onGrant follows, and the permissions after this one are
                                // neither asked nor reported.
                                listener.onCancel(permission);
                                break;
                        }
                    }
                });
    }

    private void requestPending() {
        List<String> ask = new ArrayList<>();
        for (String permission : pending) {
            // Skips the ones an IGNORE already set to DENIED.
            if (!result.containsKey(permission)) {
                ask.add(permission);
            }
        }
        // Every missing permission was ignored, so the result is reported without a fragment, e.g.
        // CAMERA held and STORAGE ignored gives GRANT and DENIED.
        if (ask.isEmpty()) {
            listener.onGrant(result);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.owner = this;
        // commitNow attaches the fragment at once, so requestPermissions on the next line runs on
        // an attached fragment.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(ask.toArray(new String[ask.size()]), REQUEST_CODE);
    }

    private void onResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // The two arrays line up by index, pairing each name with its grant code.
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED
                    ? GrantResult.GRANT : GrantResult.DENIED);
        }
        // An interrupted request answers with no results: what was not granted is DENIED.
        for (String permission : pending) {
            if (!result.containsKey(permission)) {
                result.put(permission, GrantResult.DENIED);
            }
        }
        listener.onGrant(result);
    }

    /**
     * 打开应用详情设置页, where the user can grant what was denied.
     */
    public static void openSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Receives the system's answer for the activity and removes itself.
     */
    public static class PermissionFragment extends Fragment {
        private EasyPermission owner;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The state may already be saved when the answer arrives, so the removal allows state
            // loss.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // owner is a plain field, so a fragment the system re-creates has it null and its
            // answer goes nowhere.
            if (requestCode == REQUEST_CODE && owner != null) {
                owner.onResult(permissions, grantResults);
            }
        }
    }
}
