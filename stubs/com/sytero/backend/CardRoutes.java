/*
 * Part of the back-end stand-in (see Backend): the routes for point cards, recharge cards and codes.
 */
package com.sytero.backend;

public class CardRoutes {

    static void register(Backend backend) {
    }
}
