/*
 * Maps a one-byte device response status to ResponseStatus and logs each non-OK match at info
 * level. Any byte outside the ten known codes throws IllegalArgumentException.
 */
package pl.miberen.sdk.connection.steps;

import pl.miberen.sdk.Log;

class ResponseCodeParser {
    enum ResponseStatus {
        OK, INVALID_STATE, INVALID_SIGNATURE, INVALID_START_UPDATE_KEY, INVALID_FLOW_CONTROL, RESTART_PREVIOUS_PAGE, UPDATE_IS_DONE, PENDING, BUSY, PAGE_FLASHING
    }

    static ResponseStatus parseStatus(byte status) {
        // OK is checked first and is not logged. The case labels below are signed byte values:
        // 0xE0 is -32, and a status byte of 0xE6 arrives as -26, which matches PENDING.
        if (status == (byte) 0xE0) return ResponseStatus.OK;
        // A logger is fetched on each non-OK call.
        Log log = Log.get(ResponseCodeParser.class);
        switch (status) {
            case -26:
                log.info("Response: Pending");
                return ResponseStatus.PENDING;
            case -25:
                log.info("Response: Busy");
                return ResponseStatus.BUSY;
            case -24:
                log.info("Response: Page flashing");
                return ResponseStatus.PAGE_FLASHING;
            case -27:
                log.info("Response: Restart previous page");
                return ResponseStatus.RESTART_PREVIOUS_PAGE;
            case -18:
                log.info("Response: Update is done");
                return ResponseStatus.UPDATE_IS_DONE;
            case -29:
                log.info("Response error: Invalid start update key");
                return ResponseStatus.INVALID_START_UPDATE_KEY;
            case -30:
                log.info("Response error: Invalid signature");
                return ResponseStatus.INVALID_SIGNATURE;
            case -28:
                log.info("Response error: Invalid flow control");
                return ResponseStatus.INVALID_FLOW_CONTROL;
            case -31:
                log.info("Response error: Invalid state");
                return ResponseStatus.INVALID_STATE;
        }
        // There is no default branch, so an unlisted byte such as 0x00 ends here.
        throw new IllegalArgumentException("Unknown response status code");
    }
}
