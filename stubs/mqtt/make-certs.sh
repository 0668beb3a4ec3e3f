#!/bin/bash
# Makes the test certificates of the MQTT broker set-up (mosquitto, see mosquitto.conf) and the app's
# two BKS stores. Run from the repository root: bash stubs/mqtt/make-certs.sh
#   ca.crt/ca.key          test CA (signs both certificates; the app trusts it through res/raw/ca.bks)
#   server.crt/server.key  the broker's certificate, SAN IP 127.0.0.1 and DNS localhost
#   client.crt/client.key  the client certificate the broker requires (app and router stand-in)
#   client.p12             the client key and certificate for the router stand-in (peers.router)
#   src/main/res/raw/client.bks, ca.bks   the stores MQTTClient loads (type BKS, password as in
#                          MQTTClient: KEYSTORE_PASSWORD), written by keytool with BouncyCastle
set -e
D=stubs/mqtt
RAW=src/main/res/raw
PASS=KEYSTORE_PASSWORD
DAYS=36500
BC=${BCPROV:-$(find ~/.m2 -name 'bcprov-jdk18on-1.86.jar' | head -1)}

openssl req -x509 -newkey rsa:2048 -nodes -days $DAYS -subj "/CN=Test MQTT CA" \
  -addext "basicConstraints=critical,CA:true" -addext "keyUsage=critical,keyCertSign,cRLSign" \
  -keyout $D/ca.key -out $D/ca.crt

openssl req -newkey rsa:2048 -nodes -subj "/CN=localhost" -keyout $D/server.key -out $D/server.csr
printf "basicConstraints=CA:false\nkeyUsage=digitalSignature,keyEncipherment\nextendedKeyUsage=serverAuth\nsubjectAltName=IP:127.0.0.1,DNS:localhost\n" > $D/server.ext
openssl x509 -req -in $D/server.csr -CA $D/ca.crt -CAkey $D/ca.key -set_serial 2 -days $DAYS \
  -extfile $D/server.ext -out $D/server.crt

openssl req -newkey rsa:2048 -nodes -subj "/CN=irouter-test-client" -keyout $D/client.key -out $D/client.csr
printf "basicConstraints=CA:false\nkeyUsage=digitalSignature,keyEncipherment\nextendedKeyUsage=clientAuth\n" > $D/client.ext
openssl x509 -req -in $D/client.csr -CA $D/ca.crt -CAkey $D/ca.key -set_serial 3 -days $DAYS \
  -extfile $D/client.ext -out $D/client.crt
rm -f $D/server.csr $D/server.ext $D/client.csr $D/client.ext
# mosquitto drops root to its own user before reading the key
chmod 644 $D/*.key

openssl pkcs12 -export -name client -in $D/client.crt -inkey $D/client.key -certfile $D/ca.crt \
  -passout pass:$PASS -out $D/client.p12

mkdir -p $RAW
rm -f $RAW/client.bks $RAW/ca.bks
keytool -importkeystore -noprompt -srckeystore $D/client.p12 -srcstoretype PKCS12 -srcstorepass $PASS \
  -destkeystore $RAW/client.bks -deststoretype BKS -deststorepass $PASS -destkeypass $PASS \
  -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath "$BC"
keytool -importcert -noprompt -alias ca -file $D/ca.crt -keystore $RAW/ca.bks -storetype BKS -storepass $PASS \
  -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath "$BC"
