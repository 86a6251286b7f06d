#!/bin/bash
# Starts the app in Robolectric (the host) against the translation stand-in on 127.0.0.1 and
# prints what the translate screen shows. Usage: bash start.sh [port]
set -e
cd "$(dirname "$0")"
PORT=${1:-8765}
mvn -q -B -DskipTests test-compile dependency:build-classpath \
    -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
java -cp target/classes translateapi.TranslateServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    com.alvolor.test3app.host.AppHost "http://127.0.0.1:$PORT/"
