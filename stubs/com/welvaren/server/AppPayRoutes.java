// Part of the stand-in server (see StandInServer): the routes of one area.
package com.welvaren.server;

class AppPayRoutes {
    static void register(StandInServer server) {
    }
}
