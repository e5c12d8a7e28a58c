#!/bin/bash
# Starts the app under Robolectric against the backend stand-in (stubs/server), prints the view tree
# and the next Intent, and saves target/start.png.
#   scripts/start.sh [ActivityClass] [-e key[:int|:bool]=value]... [-p key[:int|:bool]=value]... [-c name=phone]... [-a id[=text]]... [-s seconds]
#   -a: a step on the shown screen, in order: type text into the view with that id (id=text), tap it (id, id@n
#       for the n-th such view, ~text for the view showing that text), "back", or "recreate" (as a rotation does)
#       ("@code:PHONE" types the code that the stand-in last sent to PHONE)
#   -s: seconds to wait after the start and after each step (3); after an -a, it waits and counts from there
set -e
cd "$(dirname "$0")/.."
activity=com.zenbevia.acaide.main.SplashActivity
extras=
prefs=
contacts=
actions=
seconds=3
while [ $# -gt 0 ]; do
    case "$1" in
        -e) extras="$extras;$2"; shift 2 ;;
        -p) prefs="$prefs;$2"; shift 2 ;;
        -c) contacts="$contacts;$2"; shift 2 ;;
        -a) actions="$actions;$2"; shift 2 ;;
        -s) if [ -n "$actions" ]; then actions="$actions;-s $2"; else seconds=$2; fi; shift 2 ;;
        *) activity=$1; shift ;;
    esac
done
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.activity="$activity" -Dstart.extras="$extras" -Dstart.prefs="$prefs" -Dstart.contacts="$contacts" -Dstart.actions="$actions" -Dstart.seconds="$seconds"
