/* Stand-in for the native library "cfb344" that DeviceInformation loads: the repo lacks it, and
 * nothing calls its one native method, so it holds no function. */
