/*
 * Holds the shared logger that the config code uses to report file read and write failures.
 */
package com.cyvenia.smooththirdpersoncamera;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SmoothThirdPersonCamera {
    public static final Logger LOGGER = LoggerFactory.getLogger("smooththirdpersoncamera");

    private SmoothThirdPersonCamera() {
    }
}
