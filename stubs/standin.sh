#!/usr/bin/env bash
# Starts one of the stand-ins in stubs/standin (they are not part of the program) on the build's
# class path: stubs/standin.sh DeviceStandIn /tmp/standin-device
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
name=$1
shift
exec java -cp "target/classes:target/test-classes:$(cat target/cp.txt)" "standin.$name" "$@"
