package com.adyen.threeds2;

/**
 * The 3D Secure 2 service of the SDK.
 */
public interface ThreeDS2Service {
}
